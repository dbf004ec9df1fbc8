/*
 * Holds the values that DependencyRegistry.collectSubscribers keeps between suspensions: a map, an
 * iterator, an element, a lock and others. The function is re-entered with this same object
 * whenever it resumes.
 */
package dependency;

import coroutines.SuspendContinuation;

import java.util.Iterator;
import java.util.Map;

import sync.Lock;

public final class ContinuationState extends SuspendContinuation {
    // Reference to surrounding class
    public final DependencyRegistry owner;

    /**
     * Only collectSubscribers fills and reads these fields; nothing in this class sets them.
     */
    public Map savedMap;
    public Iterator savedIterator;
    public SubscriberKey savedElement;

    public Lock savedSnapshot;
    public Object savedFirst;
    public Object savedInput;
    public int labelBits;
    public Map savedResult;

    public ContinuationState(DependencyRegistry owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, marks the continuation as resumed and re-enters the suspending function
    @Override
    public final Object invokeSuspend(Object result) {
        this.savedInput = result;
        // The OR sets only the top bit and keeps the lower label bits as they were.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.collectSubscribers(this);
    }
}
