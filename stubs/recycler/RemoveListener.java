// Stand-in for AndroidX DefaultItemAnimator remove-animation listener: declarations only (compile only).
package recycler;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Overrides no callbacks: unlike AndroidX's, start and end do nothing here.
 */
public class RemoveListener extends AnimatorListenerAdapter {
    public final DefaultAnimator animator;
    public final ItemHolder holder;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public RemoveListener(DefaultAnimator animator, ItemHolder holder, ViewPropertyAnimator viewAnimator, View view) {
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }
}
