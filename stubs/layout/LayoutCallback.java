// Stand-in for RecyclerView ViewBoundsCheck.Callback: the parent's and children's edges.
package layout;

import android.view.View;

public interface LayoutCallback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
