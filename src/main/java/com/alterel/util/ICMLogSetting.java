/*
 * Declares seven log levels, ordered from VERBOSE up to CORE.
 */
package com.alterel.util;

public interface ICMLogSetting {
    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        ASSERT,
        CORE;
    }
}
