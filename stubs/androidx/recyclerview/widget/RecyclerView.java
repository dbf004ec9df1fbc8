// Stand-in for AndroidX RecyclerView: a ViewGroup that creates and binds a view for every item of its adapter and lets its layout manager place them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public ItemAnimator c0;
    public boolean z0_3;
    private LayoutManager layoutManager;
    private Adapter adapter;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tells the list a child is being detached (nothing is kept for it here). */
    public static void I(android.view.View child) {
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Creates and binds one view per item. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.a.recyclerView = this;
        removeAllViews();
        holders.clear();
        // This stub creates and binds a holder for every item at once, unlike AndroidX, which
        // binds only items in view and recycles holders.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
            holder.itemViewType = viewType;
            adapter.onBindViewHolder(holder, position);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    /** Adds an item decoration. */
    public void h(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public ViewHolder getChildViewHolder(View child) {
        // A view that is not a child gives index -1 here, so get throws IndexOutOfBoundsException,
        // where AndroidX throws IllegalArgumentException.
        return holders.get(indexOfChild(child));
    }

    /** The sum of every decoration's offsets for the child. */
    Rect getItemOffsets(View child) {
        Rect total = new Rect();
        Rect offsets = new Rect();
        for (ItemDecoration decoration : decorations) {
            offsets.setEmpty();
            decoration.getItemOffsets(offsets, child, this, state);
            total.left += offsets.left;
            total.top += offsets.top;
            total.right += offsets.right;
            total.bottom += offsets.bottom;
        }
        return total;
    }

    void rebindAll() {
        // Only the holders made in setAdapter are re-bound, so a change in the item count is not
        // picked up, unlike AndroidX.
        for (int position = 0; position < holders.size(); position++) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layoutManager != null) {
            layoutManager.layoutChildren(this, right - left, bottom - top);
        }
    }

    public abstract static class Adapter {
        public final DataObservable a = new DataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    /** The adapter's observers: `a()` re-binds every item. */
    public static class DataObservable {
        RecyclerView recyclerView;

        public void a() {
            if (recyclerView != null) {
                recyclerView.rebindAll();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /** The list's state, handed to its decorations. */
    public static class State {
    }

    /** Animates item changes: a type only (compile only). */
    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** Measures and places every child of the list inside width x height. */
        void layoutChildren(RecyclerView parent, int width, int height) {
        }
    }
}
