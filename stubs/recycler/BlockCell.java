// Stand-in for AndroidX RecyclerView.ItemAnimator.
package recycler;

public abstract class BlockCell {
}
