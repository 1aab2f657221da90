/*
 * Single no-argument callback for signalling completion.
 */
package com.sun.right.cleanr.ui.core;

public interface CoreScanListener {
    void finish();
}
