// Stand-in for AndroidX LiveData: a value posted from another thread and set on the main thread.
package androidx.lifecycle;

public abstract class y_2 {
    public static final Object k = new Object();

    public final Object a = new Object();
    public volatile Object f = k;

    public abstract void j(Object value);
}
