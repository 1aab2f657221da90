/*
 * Gives the app one shared set of three Handlers. Two are backed by their own background-priority
 * HandlerThreads and one is bound to the main Looper. The instance is built lazily the first time
 * get() runs. The static mainRun, workRun and controllerRun helpers post a Runnable, with an
 * optional delay in milliseconds, to the matching queue, so tasks on one queue run one at a time
 * on that queue's thread.
 */
package com.sun.right.cleanr.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.sun.right.cleanr.util.Logger;

/**
 * @desc: handler管理类
 */
public final class HandlerManager {

    private static final String TAG = HandlerManager.class.getSimpleName();

    private final Handler defaultWorkHandler;
    private final Handler controllerHandler;
    private final Handler mainHandler;

    /**
     * Holder is loaded only when get() first touches it, so JVM class initialization creates
     * INSTANCE once and thread-safely, without locking.
     */
    private static class Holder {
        private static final HandlerManager INSTANCE = new HandlerManager();
    }

    public static HandlerManager get() {
        return Holder.INSTANCE;
    }

    private HandlerManager() {
        //初始化普通线程handler
        HandlerThread thread = new HandlerThread("thread.work", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before getLooper(), which waits until the thread's Looper
        // exists; nothing here quits these threads, so they live with the process.
        thread.start();
        defaultWorkHandler = new Handler(thread.getLooper());

        //初始化controller handler
        HandlerThread handlerThread = new HandlerThread("thread.controller", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        controllerHandler = new Handler(handlerThread.getLooper());

        //初始化main handler
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public Handler getDefaultWorkHandler() {
        return defaultWorkHandler;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getControllerHandler() {
        return controllerHandler;
    }

    /**
     * It returns nothing: it only logs hint when the calling thread's Looper is not the main one,
     * for example when called from a workRun task.
     */
    public void isMainThread(String hint) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.d(TAG, hint);
        }
    }

    // ========================================= UI Thread =========================================
    public static void mainRun(Runnable r) {
        mainRun(r, 0);
    }

    /**
     * A delay of 0 queues r behind messages already due; postDelayed's boolean result is dropped.
     */
    public static void mainRun(Runnable r, long delay) {
        get().getMainHandler().postDelayed(r, delay);
    }

    // ========================================= Work Thread =========================================
    public static void workRun(Runnable run) {
        workRun(run, 0);
    }

    public static void workRun(Runnable run, long delay) {
        get().getDefaultWorkHandler().postDelayed(run, delay);
    }

    // ========================================= Controller Handler =========================================
    public static void controllerRun(Runnable run) {
        controllerRun(run, 0);
    }

    public static void controllerRun(Runnable run, long delay) {
        get().getControllerHandler().postDelayed(run, delay);
    }
}
