/*
 * Supplies one shared fixed-size thread pool, created along with the lazily built singleton and
 * sized at eight threads per available processor.
 */
package com.bramevel.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池中最常用的线程池。
 */
public class ExecutorManager {
    private int threadCount;
    private ExecutorService executor;
    private static ExecutorManager instance;

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }

        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    private ExecutorManager() {
        threadCount = Runtime.getRuntime().availableProcessors();
        // The pool is sized once, at construction. A 4-core device gets 32 threads, and further
        // tasks wait in the pool's queue.
        executor = Executors.newFixedThreadPool(threadCount * 8);
    }
}
