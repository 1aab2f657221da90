package com.cm.plugincluster.junkengine.util;

/**
 * Name filter handed to the native directory lister; it declares no methods of its own.
 */
public interface INameFilter {
}
