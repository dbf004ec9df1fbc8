// Stand-in for the Firebase Analytics scheduler: checks the caller runs on its worker thread.
package analytics;

public interface Scheduler {
    void checkOnWorkerThread();
}
