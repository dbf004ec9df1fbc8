// Stand-in for AndroidX view with a deferred drawable-state refresh: holds the pending action (compile only).
package widget;

import android.content.Context;
import android.view.View;

public class StateView extends View {
    public Runnable pendingAction;

    public StateView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
