// Stand-in for AndroidX FragmentManager: runs its pending actions.
package androidx.fragment.app;

public abstract class D_2 {
    public abstract boolean x(boolean allowStateLoss);
}
