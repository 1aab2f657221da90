package com.sun.right.cleanr;

import android.app.Application;

import com.sun.right.cleanr.util.Session;

/**
 * The application: hands its context to Session before any screen starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Session.getInstance().init(this);
    }
}
