// Stand-in for AppCompat ViewUtils reflection cache: View.computeFitSystemWindows, looked up once (compile only).
package widget;

import java.lang.reflect.Method;

public final class ViewUtilsCache {
    public static boolean initialized;
    public static Method computeFitSystemWindowsMethod;

    private ViewUtilsCache() {
    }
}
