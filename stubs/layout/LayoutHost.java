// Stand-in for RecyclerView LayoutManager: its size and padding, and its children.
package layout;

import android.view.View;

public abstract class LayoutHost {
    public int totalSpace;

    public abstract int getPaddingSpace();

    public abstract int getStartPadding();

    public abstract View getChildAt(int index);
}
