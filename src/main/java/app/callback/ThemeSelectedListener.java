/*
 * Stores a theme picked in an adapter view under the "theme" preference, with position 2 as the
 * default, then logs the change and re-applies the theme.
 */
package app.callback;

import android.view.View;
import android.widget.AdapterView;

import app.wiring.DispatchHolder;

import prefs.AppPreferences;
import prefs.AppPreferencesEditor;

import state.GameSettings;

import theming.ThemeApplier;

public final class ThemeSelectedListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        int savedPosition = ((AppPreferences)GameSettings.getInstance().preferences).getInt("theme", 2);

        // Picking the stored position, or position 2 when nothing is stored, skips logging, saving
        // and re-applying.
        if(savedPosition == position) {
            return;
        }

        DispatchHolder.getSharedInstance().logEventWithParam("set_theme", "theme", ""+position);

        AppPreferencesEditor editor = ((AppPreferences)GameSettings.getInstance().preferences).edit();
        editor.setInt("theme", position);
        editor.apply();

        ThemeApplier.apply();
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
