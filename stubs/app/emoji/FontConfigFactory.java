// Stand-in for emoji2 DefaultEmojiCompatConfig: finds the system emoji font provider (there is none here).
package app.emoji;

import android.content.Context;

import androidx.emoji2.text.f_2;

public final class FontConfigFactory {
    private FontConfigFactory() {
    }

    /** The config for the installed emoji font provider, or null when none is installed. */
    public static f_2 create(Context context) {
        // Always null here, even where DefaultEmojiCompatConfig would find an installed font
        // provider.
        return null;
    }
}
