package com.alterel.core.config;

/**
 * Scan configuration held by PathScanner; it carries no settings yet.
 */
public class JunkConfig {
}
