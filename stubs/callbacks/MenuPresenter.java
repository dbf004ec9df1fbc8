// Stand-in for AppCompat MenuBuilder.Callback held by ActionMenuView: told of a mode change (compile only).
package callbacks;

import menu.MenuBuilder;

public interface MenuPresenter {
    void onModeChange(MenuBuilder menu);
}
