// Stand-in for a library ThreadFactory: names the threads it makes after its owner.
package callbacks;

import java.util.concurrent.ThreadFactory;

public class WorkerThreadFactory implements ThreadFactory {
    private final Object owner;
    private final int kind;

    public WorkerThreadFactory(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, owner.getClass().getSimpleName() + "-" + kind);
    }
}
