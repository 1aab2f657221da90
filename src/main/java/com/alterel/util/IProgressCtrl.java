/*
 * Lets long-running scans poll whether to stop; true means stop now.
 */
package com.alterel.util;

public interface IProgressCtrl {
    boolean isCancelled();
}
