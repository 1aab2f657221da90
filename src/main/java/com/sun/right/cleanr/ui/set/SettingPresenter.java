/*
 * Presenter bound to SettingActivity with no behavior of its own.
 */
package com.sun.right.cleanr.ui.set;

import com.sun.right.cleanr.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingActivity> {
}
