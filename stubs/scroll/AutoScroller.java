// Stand-in for AndroidX ListViewAutoScrollHelper: scrolls a list while a drag holds at its edge.
package scroll;

import android.view.View;
import android.widget.AbsListView;

public abstract class AutoScroller {
    public boolean running;
    public boolean needsReset;
    public boolean needsCancel;
    public ScrollState scroller;
    public View target;
    public AbsListView listView;

    public abstract boolean canScroll();
}
