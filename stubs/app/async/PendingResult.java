// Stand-in for WorkManager ListenableFuture of a worker result: a plain future (compile only).
package app.async;

import app.futures.BaseFuture;

public class PendingResult extends BaseFuture {
}
