// Stand-in for AndroidX FragmentManager's options-item dispatch (o: true when an item was handled).
package androidx.fragment.app;

public interface MenuItemTarget {
    boolean o();
}
