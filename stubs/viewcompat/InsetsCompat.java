// Stand-in for AndroidX core WindowInsetsCompat: wraps a platform WindowInsets.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public class InsetsCompat {
    public final InsetsHolder impl;

    InsetsCompat(WindowInsets insets) {
        impl = new InsetsHolder(insets);
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    /**
     * Ignores view; AndroidX copies its root insets.
     */
    public static InsetsCompat toCompat(WindowInsets insets, View view) {
        return new InsetsCompat(insets);
    }
}
