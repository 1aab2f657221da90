/*
 * An empty presenter that fills the BaseActivity presenter slot for VirusResultActivity.
 */
package com.sun.right.cleanr.ui.virus;

import com.sun.right.cleanr.base.BasePresenter;

public class VirusResultPresenter extends BasePresenter<VirusResultActivity> {
}
