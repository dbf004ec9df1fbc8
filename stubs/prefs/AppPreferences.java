// Stand-in for the BinaryPrefs Preferences store: the calls the app makes, kept in SharedPreferences.
package prefs;

import android.content.SharedPreferences;

public class AppPreferences {
    public final SharedPreferences store;

    public AppPreferences(SharedPreferences store) {
        this.store = store;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    public AppPreferencesEditor edit() {
        return new AppPreferencesEditor(store.edit());
    }
}
