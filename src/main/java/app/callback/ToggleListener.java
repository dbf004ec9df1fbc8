/*
 * Handles two switches by kind. Kind 0 saves the sound setting and plays the tap sound. Any other
 * kind plays the tap sound, saves the music setting and starts or stops music to match the new
 * value.
 */
package app.callback;

import android.widget.CompoundButton;

import prefs.AppPreferences;
import prefs.AppPreferencesEditor;

import services.SoundEffect;
import services.SoundPlayer;

import state.GameSettings;

public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public ToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean value) {
        SoundEffect tap = SoundEffect.TAP;

        switch (kind) {
            case 0:
                // Here the setting is stored before the tap plays; in the music branch the tap
                // plays before the setting is stored.
                AppPreferencesEditor editor = ((AppPreferences)GameSettings.getInstance().preferences).edit();
                editor.setBoolean("sound", value);
                editor.apply();

                SoundPlayer.play(tap);
                break;
            case 1:
            default:
                SoundPlayer.play(tap);

                AppPreferencesEditor editor2 = ((AppPreferences)GameSettings.getInstance().preferences).edit();
                editor2.setBoolean("music", value);
                editor2.apply();
                if(value) {
                    SoundPlayer.startMusic();
                } else {
                    SoundPlayer.stopMusic();
                }
        }
    }
}
