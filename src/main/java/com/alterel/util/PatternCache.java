/*
 * Keeps a map from string keys to maps of integer-keyed compiled patterns.
 */
package com.alterel.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class PatternCache {
    Map<String, Map<Integer, Pattern>> patterns = new HashMap();
}
