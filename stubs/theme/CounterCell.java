// Stand-in for AndroidX core ContextCompat: getColor reads the context's colour.
package theme;

import android.content.Context;

public final class CounterCell {
    private CounterCell() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
