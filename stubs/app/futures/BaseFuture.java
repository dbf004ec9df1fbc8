// Stand-in for AndroidX concurrent AbstractFuture: a value set once, waited for by get().
package app.futures;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public class BaseFuture {
    /** Null until done; then the result, a CancelledMarker, or the Throwable it failed with. */
    public volatile Object value;
    private final ArrayList<ResultFuture> followers = new ArrayList<>();

    protected boolean complete(Object result) {
        ArrayList<ResultFuture> waiting;
        synchronized (this) {
            // A null result counts as not done in this stub, so set(null) leaves get() waiting,
            // unlike AndroidX AbstractFuture, which stores null results.
            if (value != null) {
                return false;
            }
            value = result;
            notifyAll();
            waiting = new ArrayList<>(followers);
            followers.clear();
        }
        for (ResultFuture follower : waiting) {
            follower.complete(result);
        }
        return true;
    }

    synchronized void addFollower(ResultFuture follower) {
        if (value == null) {
            followers.add(follower);
        } else {
            follower.complete(value);
        }
    }

    public boolean cancel(boolean mayInterrupt) {
        return complete(new CancelledMarker());
    }

    public synchronized Object get() throws ExecutionException, InterruptedException {
        while (value == null) {
            wait();
        }
        if (value instanceof CancelledMarker) {
            throw new CancellationException();
        }
        if (value instanceof Throwable) {
            throw new ExecutionException((Throwable) value);
        }
        return value;
    }
}
