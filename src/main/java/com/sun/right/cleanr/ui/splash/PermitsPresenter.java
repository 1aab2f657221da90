/*
 * Empty presenter that fills the presenter type PermitsActivity's base class requires.
 */
package com.sun.right.cleanr.ui.splash;

import com.sun.right.cleanr.base.BasePresenter;

public class PermitsPresenter extends BasePresenter<PermitsActivity> {


}
