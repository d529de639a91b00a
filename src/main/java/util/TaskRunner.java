/*
 * Runs each task on a cached pool, which reuses idle threads and creates new ones without limit.
 */
package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on pooled worker threads.
 */
public class TaskRunner {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
