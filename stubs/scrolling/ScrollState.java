// Stand-in for AndroidX RecyclerView LinearLayoutManager.SavedState: the saved anchor a pending scroll invalidates.
package scrolling;

public class ScrollState {
    public int anchorPosition = -1;
}
