// Stand-in for AndroidX Fragment: its view and an accessor.
package androidx.fragment.app;

import android.view.View;

public abstract class n_2 {
    public View W;

    public abstract Object j();
}
