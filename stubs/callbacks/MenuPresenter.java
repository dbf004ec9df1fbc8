// Stand-in for AppCompat MenuBuilder.Callback held by ActionMenuView.
package callbacks;

import menu.MenuBuilder;

public interface MenuPresenter {
    void onModeChange(MenuBuilder menu);
}
