// Stand-in for Google Play services SuccessContinuation: declarations only (compile only).
package tasks;

public interface SuccessStep {
    AsyncResult then(Object result);
}
