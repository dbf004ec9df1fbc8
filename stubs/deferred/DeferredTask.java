// Stand-in for an R8-merged library Runnable (kind 7: measurement event post, kind 8: menu hover): holds its four values.
package deferred;

public class DeferredTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DeferredTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
