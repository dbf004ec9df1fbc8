// Stand-in for AppCompat ViewUtils' cached reflection of View.computeFitSystemWindows.
package widget;

import java.lang.reflect.Method;

public final class ViewUtilsCache {
    public static boolean initialized;
    public static Method computeFitSystemWindowsMethod;

    private ViewUtilsCache() {
    }
}
