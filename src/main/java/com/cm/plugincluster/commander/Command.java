/*
 * A single runnable unit that ModuleRouter looks up by module id and executes.
 */
package com.cm.plugincluster.commander;

public interface Command {
    Object execute() throws NoSuchMethodException;
}
