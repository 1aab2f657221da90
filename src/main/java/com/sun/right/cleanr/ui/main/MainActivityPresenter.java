/*
 * Empty presenter for MainActivity; all main-screen logic lives in the activity.
 */
package com.sun.right.cleanr.ui.main;

import com.sun.right.cleanr.base.BasePresenter;

public class MainActivityPresenter extends BasePresenter<MainActivity> {
}
