// Stand-in for WorkManager SerialExecutor: runs its tasks one after another.
package app.workutil;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Nothing here can queue a task, so scheduleNext never runs one, unlike WorkManager's
 * SerialExecutor.
 */
public class OrderedExecutor {
    public final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public OrderedExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void scheduleNext() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
