// Stand-in for AndroidX core ViewCompat.getRootWindowInsets: the view's root insets, if attached.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsApi23 {
    private ViewInsetsApi23() {
    }

    public static InsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : InsetsCompat.toCompat(insets, view);
    }
}
