// Stand-in for DefaultItemAnimator's pending change.
package recycler;

public class ChangeInfo {
    public ItemHolder holder;
}
