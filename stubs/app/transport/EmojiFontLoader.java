// Stand-in for emoji2 FontRequestEmojiCompatConfig's loader: the context the emoji font is loaded with.
package app.transport;

import android.content.Context;

public class EmojiFontLoader {
    public final Context context;

    public EmojiFontLoader(Context context) {
        this.context = context;
    }
}
