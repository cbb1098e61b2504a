package com.tortalix.pregnancyandroid.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread; the pool grows as needed, since some tasks keep their thread.
 */
public class ThreadPoolUtils {
    private static final ExecutorService service = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        service.execute(runnable);
    }
}
