// Stand-in for WorkManager ConstraintTrackingWorker: its lock, "constraints changed" flag and result future.
package androidx.work.impl.workers;

import app.futures.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object v = new Object();
    public volatile boolean w;
    public final ResultFuture x = new ResultFuture();
}
