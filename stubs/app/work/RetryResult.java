// Stand-in for WorkManager ListenableWorker.Result.Retry: asks for the work to run again.
package app.work;

public final class RetryResult {
}
