// Stand-in for the BinaryPrefs PreferencesEditor: writes through a SharedPreferences editor.
package prefs;

import android.content.SharedPreferences;

public class AppPreferencesEditor {
    public final SharedPreferences.Editor editor;

    public AppPreferencesEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    public AppPreferencesEditor setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public AppPreferencesEditor setInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }

    public void apply() {
        editor.apply();
    }
}
