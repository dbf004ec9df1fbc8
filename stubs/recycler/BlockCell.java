// Stand-in for AndroidX RecyclerView.ItemAnimator: a type only (compile only).
package recycler;

public abstract class BlockCell {
}
