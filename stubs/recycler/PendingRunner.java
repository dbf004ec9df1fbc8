// Stand-in for AndroidX DefaultItemAnimator runner: one batch of moves (0), changes (1) or additions (2); runs nothing here (compile only).
package recycler;

import java.util.ArrayList;

public class PendingRunner implements Runnable {
    public final DefaultAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public PendingRunner(DefaultAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
