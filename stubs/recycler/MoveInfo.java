// Stand-in for DefaultItemAnimator's pending move.
package recycler;

public class MoveInfo {
    public ItemHolder holder;
}
