// Stand-in for AppCompat Toolbar: its menu host (W).
package androidx.appcompat.widget;

public class Toolbar {
    public MenuProviders W = new MenuProviders();
}
