// Stand-in for AppCompat ActionMenuView's menu item click listener type.
package widget;

public interface MenuHolder {
}
