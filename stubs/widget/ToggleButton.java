// Stand-in for a merged library toggle widget (widget.ToggleButton): a view with an indicator, both disabled while it animates.
package widget;

import android.content.Context;
import android.view.View;

public class ToggleButton extends View {
    public View indicator;

    public ToggleButton(Context context) {
        super(context);
    }
}
