// Stand-in for AppCompat ViewUtils.computeFitSystemWindows (API 29+): lets the view take its share of the insets.
package widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class FitWindowsHelper {
    private FitWindowsHelper() {
    }

    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build();
        Insets left = view.computeSystemWindowInsets(insets, outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(left.left, left.top, left.right, left.bottom);
    }
}
