// Stand-in for AndroidX core WindowInsetsCompat.Builder: copies insets and replaces the system window insets.
package viewcompat;

import android.graphics.Insets;
import android.view.WindowInsets;

import graphics.EdgeInsets;

public class InsetsBuilder {
    private final WindowInsets.Builder builder;

    public InsetsBuilder(InsetsCompat insets) {
        builder = new WindowInsets.Builder(insets.toWindowInsets());
    }

    public void setSystemWindowInsets(EdgeInsets insets) {
        builder.setSystemWindowInsets(Insets.of(insets.left, insets.top, insets.right, insets.bottom));
    }

    public InsetsCompat build() {
        return new InsetsCompat(builder.build());
    }
}
