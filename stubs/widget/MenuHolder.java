// Stand-in for AppCompat ActionMenuView.OnMenuItemClickListener: a type only (compile only).
package widget;

public interface MenuHolder {
}
