// Stand-in for AndroidX core ViewCompat's static state.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatStore {
    public static WeakHashMap weakMap;

    private ViewCompatStore() {
    }
}
