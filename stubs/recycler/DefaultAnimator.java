// Stand-in for AndroidX DefaultItemAnimator: its pending and running animation lists and durations.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Bare lists and durations; unlike DefaultItemAnimator, nothing here starts or ends animations.
 */
public class DefaultAnimator extends RecyclerView.ItemAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList removeAnimations = new ArrayList();
    public final ArrayList movesList = new ArrayList();
    public final ArrayList changesList = new ArrayList();
    public final ArrayList additionsList = new ArrayList();
    public long removeDuration;
    public long moveDuration;
    public long changeDuration;
}
