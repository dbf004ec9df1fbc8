// Stand-in for RecyclerView LayoutParams: margins plus the item decoration insets.
package layout;

import android.graphics.Rect;
import android.view.ViewGroup;

public class LayoutParamsImpl extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();

    public LayoutParamsImpl(int width, int height) {
        super(width, height);
    }
}
