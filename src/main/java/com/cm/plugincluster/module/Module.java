/*
 * Marker interface with no members, implemented by DefaultModule.
 */
package com.cm.plugincluster.module;

public interface Module {
}
