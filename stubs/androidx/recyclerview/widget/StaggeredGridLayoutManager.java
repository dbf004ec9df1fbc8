// Stand-in for AndroidX StaggeredGridLayoutManager: its gap check.
package androidx.recyclerview.widget;

public abstract class StaggeredGridLayoutManager {
    public abstract boolean t0();
}
