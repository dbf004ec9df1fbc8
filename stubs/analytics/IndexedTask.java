// Stand-in for an R8-merged runnable: tells the BinaryPrefs change listeners that a key changed.
package analytics;

import core.ValueHolder;

public class IndexedTask implements Runnable {
    public final ValueHolder holder;
    public final int kind;
    public final String key;

    public IndexedTask(ValueHolder holder, int kind, String key) {
        this.holder = holder;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public void run() {
    }
}
