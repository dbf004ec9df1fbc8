// Stand-in for an AndroidX view that refreshes its drawable state later (pending action).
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
