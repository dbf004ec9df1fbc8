// Stand-in for AndroidX core WindowInsetsCompat.Impl: the system window insets of one WindowInsets.
package viewcompat;

import android.view.WindowInsets;

import graphics.EdgeInsets;

public class InsetsHolder {
    final WindowInsets insets;

    InsetsHolder(WindowInsets insets) {
        this.insets = insets;
    }

    public EdgeInsets getSystemWindowInsets() {
        android.graphics.Insets system = insets.getSystemWindowInsets();
        return EdgeInsets.of(system.left, system.top, system.right, system.bottom);
    }
}
