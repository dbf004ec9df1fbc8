// Stand-in for AndroidX core ViewCompat static state: a weak map (compile only).
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatStore {
    public static WeakHashMap weakMap;

    private ViewCompatStore() {
    }
}
