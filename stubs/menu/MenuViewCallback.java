// Stand-in for AppCompat MenuItemHoverListener: declarations only (compile only).
package menu;

public interface MenuViewCallback {
    void onItemHoverEnter(MenuBuilder menu, MenuEntry item);

    void onItemHoverExit(MenuBuilder menu, MenuEntry item);
}
