/*
 * Runs tasks on one shared cached pool, which starts threads as needed and reuses idle ones, never
 * the caller's thread.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerExecutor {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    private WorkerExecutor() {}

    public static void execute(Runnable runnable) {
        WORKERS.execute(runnable);
    }
}
