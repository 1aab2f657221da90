/*
 * Declares an empty public class with no fields or methods.
 */
package com.alterel.kinfoc;

public class KinfocRecord {
}
