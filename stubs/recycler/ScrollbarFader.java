// Stand-in for AndroidX RecyclerView's fast-scroller: its fade animation state.
package recycler;

import android.animation.ValueAnimator;

public class ScrollbarFader {
    public int animationState;
    public ValueAnimator fadeAnimator;
}
