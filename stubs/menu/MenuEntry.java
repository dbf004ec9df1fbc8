// Stand-in for AppCompat MenuItemImpl: one menu entry.
package menu;

public class MenuEntry {
}
