package com.welbera.arcu2b.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 全局线程池: one thread for disk (Room) work, a small pool for network calls.
 */
public class AppExecutors {

    private final Executor diskIO = Executors.newSingleThreadExecutor();
    private final Executor networkIO = Executors.newFixedThreadPool(3);

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }
}
