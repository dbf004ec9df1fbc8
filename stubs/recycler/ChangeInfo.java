// Stand-in for AndroidX DefaultItemAnimator.ChangeInfo: a pending change's holder (compile only).
package recycler;

public class ChangeInfo {
    public ItemHolder holder;
}
