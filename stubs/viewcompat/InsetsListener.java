// Stand-in for AndroidX core OnApplyWindowInsetsListener: declarations only (compile only).
package viewcompat;

import android.view.View;

public interface InsetsListener {
    InsetsCompat applyWindowInsets(View view, InsetsCompat insets);
}
