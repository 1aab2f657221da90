/*
 * Runs fire-and-forget Runnables on a single process-wide ThreadPoolExecutor built once in the
 * static initializer. Threads come from a factory that numbers them. exec() hands work to the pool
 * and logs, rather than rethrows, any error raised while submitting.
 */
package com.sun.right.cleanr.util.thread;

import com.sun.right.cleanr.util.Logger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @desc: 开启一个可缓存线程池, 相比于new Thread的好处:
 * 1.重用线程池中的线程,减少对象创建,消亡的开销,性能佳
 * 2.可有效控制最大并发线程数,提高系统资源的利用率,同时可以避免过多资源竞争,避免阻塞
 */
public final class ThreadPoolUtil {

    private static final String TAG = ThreadPoolUtil.class.getSimpleName();

    //获得CPU数目
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    //核心线程数
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    //线程池最大线程数
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 4 + 1;
    //非核心线程闲置时超时30s
    private static final int KEEP_ALIVE_SECONDS = 30;

    //reject 策略
    private static final RejectedExecutionHandler defaultHandler = new ThreadPoolExecutor.DiscardOldestPolicy();
    //创建线程工厂
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        //使用AtomicInteger作为计数器
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // The shared atomic counter names threads ThreadMgr #1, #2 and so on across the whole
            // process, even when threads are created concurrently.
            return new Thread(r, "ThreadMgr #" + mCount.getAndIncrement());
        }
    };

    //创建队列
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>();

    private static final Executor THREAD_POOL_EXECUTOR;

    static {
        Logger.d(TAG, "core size =" + CPU_COUNT, "max size =" + MAXIMUM_POOL_SIZE);
        // Core size here is CPU_COUNT, and core threads may also time out after 30 idle seconds,
        // so an idle pool holds no threads. Because the linked queue has no capacity limit, tasks
        // wait in it once core threads are busy instead of spawning threads up to
        // MAXIMUM_POOL_SIZE, which is 33 with 8 CPUs.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CPU_COUNT,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                sPoolWorkQueue,
                sThreadFactory,
                defaultHandler);
        //允许核心线程超时关闭
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    public static void exec(Runnable runnable) {
        try {
            THREAD_POOL_EXECUTOR.execute(runnable);
        } catch (Throwable throwable) {
            // Only errors thrown by execute itself, such as a null runnable or a rejection, land
            // here; exceptions inside the task happen on the pool thread.
            Logger.e(TAG, throwable.getMessage());
        }
    }

}
