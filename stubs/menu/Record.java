// Stand-in for AppCompat CascadingMenuPopup's per-menu record: the menu it shows.
package menu;

public class Record {
    public Object token;
}
