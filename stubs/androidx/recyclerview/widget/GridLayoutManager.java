// Stand-in for AndroidX RecyclerView GridLayoutManager: lays the items out in rows of five and scrolls to a pending position.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

import scrolling.ScrollState;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The span count is fixed at five in this stub, unlike AndroidX, where it is passed to the
     * constructor and can be changed.
     */
    private static final int SPAN_COUNT = 5;

    /** Pending scroll position, -1 for none. */
    public int w = -1;
    /** Offset of the pending position from the top. */
    public int x;
    /** Saved state; none is kept here. */
    public ScrollState y;

    /** Lays the list out again. */
    public void h0() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    void layoutChildren(RecyclerView parent, int width, int height) {
        int left = parent.getPaddingLeft();
        int cellWidth = (width - left - parent.getPaddingRight()) / SPAN_COUNT;
        int rowTop = parent.getPaddingTop();
        int pendingTop = -1;
        int count = parent.getChildCount();
        for (int row = 0; row * SPAN_COUNT < count; row++) {
            int rowHeight = 0;
            for (int i = row * SPAN_COUNT; i < Math.min(count, (row + 1) * SPAN_COUNT); i++) {
                View child = parent.getChildAt(i);
                Rect offsets = parent.getItemOffsets(child);
                child.measure(View.MeasureSpec.makeMeasureSpec(
                                Math.max(0, cellWidth - offsets.left - offsets.right), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int childLeft = left + (i % SPAN_COUNT) * cellWidth + offsets.left;
                int childTop = rowTop + offsets.top;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                rowHeight = Math.max(rowHeight, offsets.top + child.getMeasuredHeight() + offsets.bottom);
            }
            if (w >= row * SPAN_COUNT && w < (row + 1) * SPAN_COUNT) {
                pendingTop = rowTop;
            }
            rowTop += rowHeight;
        }
        if (pendingTop >= 0) {
            int maxScroll = Math.max(0, rowTop + parent.getPaddingBottom() - height);
            parent.scrollTo(0, Math.max(0, Math.min(maxScroll, pendingTop - x)));
            w = -1;
        }
    }
}
