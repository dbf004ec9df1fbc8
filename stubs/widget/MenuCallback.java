// Stand-in for AppCompat MenuBuilder.Callback: declarations only (compile only).
package widget;

import android.view.MenuItem;

import menu.MenuBuilder;

public interface MenuCallback {
    boolean onItemSelected(MenuBuilder menu, MenuItem item);

    void onModeChange(MenuBuilder menu);
}
