/*
 * Hands out one shared ThreadPoolExecutor through a holder-class singleton, and getExecutor builds
 * the pool on first use and rebuilds it whenever it has been shut down. Pool sizes come from the
 * processor count, threads get numbered names, and a ten-slot queue drops its oldest waiting task
 * when the pool is saturated.
 */
package com.belrofen.video.module.edit.ui.preview;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MainThreadPool {
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
    /**
     * Clamped to 2..4; for example 8 processors give max(2, min(7, 4)) = 4, and one processor
     * gives 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(AVAILABLE_PROCESSORS - 1, 4));
    /**
     * For example 8 processors give max(17, 8) = 17 and one processor gives max(3, 4) = 4, so the
     * maximum is at least twice the core size.
     */
    public static final int MAX_POOL_SIZE = Math.max(AVAILABLE_PROCESSORS * 2 + 1, CORE_POOL_SIZE * 2);
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // The factory is static, so thread numbering carries on across rebuilt executors.
        public final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "MainThreadPool - " + threadNumber.getAndIncrement());
        }
    };

    public ThreadPoolExecutor executor;

    public final synchronized void ensureExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>(10), THREAD_FACTORY, new ThreadPoolExecutor.DiscardOldestPolicy());
        }
    }

    public synchronized ThreadPoolExecutor getExecutor() {
        ensureExecutor();
        return executor;
    }

    public MainThreadPool() {

    }

    public static MainThreadPool getInstance() {
        return MainThreadPool.MainThreadPoolHolder.getInstance();
    }

    public static class MainThreadPoolHolder {
        public static final MainThreadPool INSTANCE = new MainThreadPool();

        public static MainThreadPool getInstance() {
            return INSTANCE;
        }
    }
}
