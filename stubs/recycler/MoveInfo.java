// Stand-in for AndroidX DefaultItemAnimator.MoveInfo: a pending move's holder (compile only).
package recycler;

public class MoveInfo {
    public ItemHolder holder;
}
