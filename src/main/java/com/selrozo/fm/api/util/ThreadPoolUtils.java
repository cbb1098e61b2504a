/*
 * Runs submitted tasks on one shared cached thread pool, which is created when the class loads.
 * The pool reuses idle threads and adds new ones when all are busy.
 */
package com.selrozo.fm.api.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    private ThreadPoolUtils(){

    }

    private static ExecutorService service;

    static {
        if(service == null){
            service = Executors.newCachedThreadPool();
        }
    }

    /**
     * Returns at once and the task runs on a pool thread, so the task must not touch views
     * directly.
     */
    public static void execute(Runnable runnable){
        service.execute(runnable);
    }
}
