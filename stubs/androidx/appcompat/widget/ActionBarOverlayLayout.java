// Stand-in for AndroidX AppCompat ActionBarOverlayLayout: the two fields its hide/show animation end clears.
package androidx.appcompat.widget;

public class ActionBarOverlayLayout {
    public Object mCurrentActionBarTopAnimator;
    public boolean mAnimatingForFling;
}
