/*
 * Extends INameFilter without adding any methods of its own.
 */
package com.alterel.util;

import com.cm.plugincluster.junkengine.util.INameFilter;

public interface INameFilterTimeLimit extends INameFilter {
}
