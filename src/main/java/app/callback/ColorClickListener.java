/*
 * Handles a tap on one color choice: it plays the tap sound, stores the chosen color under the
 * "color" preference, logs a "set_color" event carrying that value as text, and then has the
 * activity re-apply its theme.
 */
package app.callback;

import android.view.View;

import app.wiring.DispatchHolder;

import net.bohush.make.square.puzzle.MainActivity;

import prefs.AppPreferences;
import prefs.AppPreferencesEditor;

import services.SoundEffect;
import services.SoundPlayer;

import state.GameSettings;

public final class ColorClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Written to preferences as given; nothing here checks the value.
     */
    public final int color;

    public ColorClickListener(MainActivity activity, int color) {
        this.activity = activity;
        this.color = color;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;

        SoundPlayer.play(SoundEffect.TAP);

        AppPreferencesEditor editor = ((AppPreferences)GameSettings.getInstance().preferences).edit();
        int color = this.color;
        editor.setInt("color", color);
        editor.apply();

        DispatchHolder.getSharedInstance().logEventWithParam("set_color", "color", ""+color);

        activity.applyTheme();
    }
}
