/*
 * Owns a lazily created singleton holding two background HandlerThreads, "work" and "controller",
 * plus a handler on the main looper. Static helpers post Runnables to each of them, optionally
 * delayed. Tasks posted through the same helper run one at a time in post order, since each
 * Handler feeds a single Looper. Both threads are started once, in the constructor, and this class
 * never quits them.
 */
package com.cl.track_behavior.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

/**
 * 线程异步处理器
 */
public final class TrackHandler {
    private static final String TAG = TrackHandler.class.getSimpleName();
    /**
     * Each of the three handlers is bound to a different looper, so work, controller and main
     * tasks never share a thread.
     */
    private final Handler defaultWorkHandler;
    private final Handler controllerHandler;
    private final Handler mainHandler;


    public static TrackHandler get() {
        return Holder.INSTANCE;
    }


    /**
     * Runs once, through Holder on the first get(). Each thread is started before getLooper, which
     * blocks until that thread's looper is ready.
     */
    private TrackHandler() {

        HandlerThread workThread = new HandlerThread("thread.work", Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
        this.defaultWorkHandler = new Handler(workThread.getLooper());

        HandlerThread controllerThread = new HandlerThread("thread.controller", Process.THREAD_PRIORITY_BACKGROUND);
        controllerThread.start();
        this.controllerHandler = new Handler(controllerThread.getLooper());

        this.mainHandler = new Handler(Looper.getMainLooper());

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
     * 当前不处于主线程时输出日志
     *
     * @param error 日志内容
     */
    public void isMainThread(String error) {
        // Logs error only when the calling thread's looper is not the main looper; a thread
        // without a looper counts as off the main thread.
        if ((Looper.myLooper() != Looper.getMainLooper())) {
            TrackLogger.d(TAG,error);
        }
    }

    /**
     * 执行主线程里的Runnable
     *
     * @param run Runnable
     */
    public static void mainRun(Runnable run) {
        mainRun(run, 0);
    }

    /**
     * 执行主线程里的Runnable
     *
     * @param run   Runnable
     * @param delay 延迟多久执行
     */
    public static void mainRun(Runnable run, long delay) {
        final TrackHandler instance = get();
        instance.getMainHandler().postDelayed(run, delay);
    }

    /**
     * 执行工作线程里的Runnable
     *
     * @param run Runnable
     */
    public static void workRun(Runnable run) {
        workRun(run, 0);
    }

    /**
     * 执行工作线程里的Runnable
     *
     * @param run   Runnable
     * @param delay 延迟多久执行
     */
    public static void workRun(Runnable run, long delay) {
        final TrackHandler instance = get();
        instance.getDefaultWorkHandler().postDelayed(run, delay);
    }

    /**
     * 执行控制器线程里的Runnable
     * @param run Runnable
     */
    public static void controllerRun(Runnable run) {
        controllerRun(run,0);
    }

    /**
     * 执行控制器线程里的Runnable
     *
     * @param run   Runnable
     * @param delay 延迟多久执行
     */
    public static void controllerRun(Runnable run, long delay) {
        final TrackHandler instance = get();
        instance.getControllerHandler().postDelayed(run, delay);
    }

    /**
     * The holder defers creating the instance, and so starting the threads, until get() is first
     * called.
     */
    private static class Holder {
        private static final TrackHandler INSTANCE = new TrackHandler();
    }


}
