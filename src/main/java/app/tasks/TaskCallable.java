/*
 * Runs one of two callable tasks chosen by kind. Kind 0 reads a work spec from the processor's
 * WorkDatabase and first appends that spec's tags to a caller-supplied list. Any other kind wraps
 * a Callable in a TaskRunnable and submits it to the scheduler's executor, returning whatever
 * submit returns.
 */
package app.tasks;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.common.ValueHolder;
import app.concurrent.DelegatingScheduler;
import app.workmodel.WorkTagQueries;

/**
 * Callable whose work is selected by {@code kind}.
 */
public final class TaskCallable implements Callable {
    public final int kind;
    public final Object owner;

    public final Object list;

    public final Object key;

    /**
     * Argument order is owner, list, key, kind; the meaning of list and key depends on kind.
     */
    public TaskCallable(final Object owner, final Object list, final Object key, final int kind) {
        this.kind = kind;

        this.owner = owner;
        this.list = list;
        this.key = key;
    }

    public final Object call() {
        switch (this.kind){
            default:
                final DelegatingScheduler service = ((DelegatingScheduler)this.owner);
                final ValueHolder f = (ValueHolder) this.key;
                Callable c = (Callable)this.list;
                // Kind 19 lands in TaskRunnable's default branch, which runs the callable and
                // stores its value or exception in the SettableResult held by the ValueHolder.
                TaskRunnable runnable = new TaskRunnable(c, 19, f);
                return service.executor.submit(runnable);

            case 0:
                final WorkProcessor processor = (WorkProcessor) this.owner;

                final WorkDatabase v = processor.workDatabase;
                final WorkTagQueries tagQueries = v.u();
                final ArrayList list = (ArrayList) this.list;
                final String key = (String)this.key;
                final ArrayList c2 = tagQueries.getTagsForWorkSpec(key);
                // The caller's list is mutated as a side effect, while the work spec is what call
                // returns.
                list.addAll(c2);

                return v.t().getWorkSpec(key);
        }

    }

}
