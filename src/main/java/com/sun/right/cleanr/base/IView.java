package com.sun.right.cleanr.base;

import android.app.Activity;

/**
 * Base of the view callbacks; presenters reach the hosting activity through it.
 */
public interface IView {
    Activity getCurrentActivity();
}
