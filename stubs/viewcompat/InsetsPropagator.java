// Stand-in for AndroidX core ViewCompat.onApplyWindowInsets: hands the insets to the view.
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsPropagator {
    private InsetsPropagator() {
    }

    public static WindowInsets applyToView(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
