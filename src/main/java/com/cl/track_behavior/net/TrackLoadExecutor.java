/*
 * Wraps one static ScheduledThreadPoolExecutor that every caller shares for one-off, delayed and
 * repeating tasks. ClTrack uses execute for uploads. execute and schedule swallow submission
 * errors, and rejected tasks are only logged, so the caller gets no signal when a task is dropped.
 */
package com.cl.track_behavior.net;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TrackLoadExecutor {

    private static final String TAG = TrackLoadExecutor.class.getSimpleName();
    private static final ScheduledThreadPoolExecutor POOL;

    static {
        ThreadFactory defThreadFactory = Executors.defaultThreadFactory();
        // The pool keeps a core of 5 threads made by the default factory.
        POOL = new ScheduledThreadPoolExecutor(5, defThreadFactory);
        POOL.setKeepAliveTime(10, TimeUnit.SECONDS);
        POOL.setMaximumPoolSize(10);
        // This replaces the default abort policy: a rejected task is logged and dropped instead of
        // throwing to the submitter.
        POOL.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                TrackLogger.d(TAG,"execute rejected");
            }
        });
    }

    private TrackLoadExecutor() {
    }

    /**
     * delay is in milliseconds.
     */
    public static void schedule(Runnable runnable, long delay) {
        try {
            POOL.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Unlike the other two methods, this lets submission exceptions reach the caller. The returned
     * future is the only way to cancel the repeating task; delay and period are in milliseconds.
     */
    public static ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long delay, long period) {
        return POOL.scheduleWithFixedDelay(runnable, delay, period, TimeUnit.MILLISECONDS);
    }

    public static void execute(Runnable runnable) {
        try {
            POOL.execute(runnable);
        } catch (Exception ignored) {
        }

    }
}
