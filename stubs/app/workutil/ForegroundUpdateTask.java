// Stand-in for WorkManager WorkForegroundRunnable: the worker and the future its foreground info goes to.
package app.workutil;

import app.futures.ResultFuture;
import app.work.ListenableWorker;

public class ForegroundUpdateTask {
    public final ResultFuture future = new ResultFuture();
    public ListenableWorker worker;
}
