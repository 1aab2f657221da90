/*
 * Keeps one process-wide Application so code without a Context of its own can reach one; the
 * single instance holds whatever init last stored, and getContext returns null until init has run.
 */
package com.sun.right.cleanr.util;

import android.app.Application;
import android.content.Context;

/**
 * 全局持有Application，由Application.onCreate调用init设置
 */
public final class Session {

    private Application application;

    /**
     * The holder class is loaded on the first getInstance call, so class initialization creates
     * INSTANCE once without explicit locking.
     */
    private static class Holder {
        private static final Session INSTANCE = new Session();
    }

    public static Session getInstance() {
        return Holder.INSTANCE;
    }

    private Session() {
    }

    public void init(Application application) {
        this.application = application;
    }

    /**
     * Returns the Application itself, so callers may cast it to Application.
     */
    public Context getContext() {
        return application;
    }
}
