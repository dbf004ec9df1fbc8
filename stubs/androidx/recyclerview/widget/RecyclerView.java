// Stand-in for AndroidX RecyclerView: a plain ViewGroup that holds the level list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import recycler.BlockCell;

public class RecyclerView extends ViewGroup {
    public BlockCell c0;
    public boolean z0_3;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tells the list a child is being detached (no view holders here). */
    public static void I(android.view.View child) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
