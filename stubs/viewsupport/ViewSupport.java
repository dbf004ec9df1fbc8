// Stand-in for AndroidX ViewCompat: its per-view tag map.
package viewsupport;

import java.util.WeakHashMap;

public final class ViewSupport {
    public static WeakHashMap tags;

    private ViewSupport() {
    }
}
