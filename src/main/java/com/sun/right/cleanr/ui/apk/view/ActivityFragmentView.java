/*
 * Single-method callback contract; what the switch does is up to the implementing class.
 */
package com.sun.right.cleanr.ui.apk.view;

public interface ActivityFragmentView {
    /**
     * 切换
     */
    void OnTransferListener();
}
