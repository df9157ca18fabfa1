/*
 * Runs background tasks on one shared ThreadPoolExecutor; execute and queue behave the same.
 */
package com.ixrenix.apaas.flylog.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkThread {
    public static void execute(Runnable runnable) {
        workThreadPool.execute(runnable);
    }

    public static void queue(Runnable task) {
        workThreadPool.execute(task);
    }

    /**
     * Two core threads take tasks first, and further tasks wait in a queue of 512. Only when that
     * queue is full are extra threads started, up to four, and they end after 30 seconds idle;
     * past that point, tasks are rejected.
     */
    private static final ThreadPoolExecutor workThreadPool = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(512), Executors.defaultThreadFactory(), new DiscardPolicy());

    /**
     * Rejected tasks are dropped silently, with no exception, so for SDKRequest a dropped task
     * means its callback is never called.
     */
    private static class DiscardPolicy implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
        }

    }
}
