// Stand-in for WorkManager ListenableWorker: the worker whose foreground info is asked for.
package app.work;

import app.futures.ResultFuture;

public abstract class ListenableWorker {
    public abstract ResultFuture getForegroundInfoAsync();
}
