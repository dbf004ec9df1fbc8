// Stand-in for Kotlin ContinuationImpl: a suspended call's state, resumed through invokeSuspend.
package coroutines;

public abstract class SuspendContinuation {
    public final SuspendContinuation completion;

    public SuspendContinuation(SuspendContinuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
