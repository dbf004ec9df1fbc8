// Stand-in for an AndroidX Fragment menu provider: forwards a selected item to its fragment manager (a).
package androidx.fragment.app;

public class w_2 {
    public MenuItemTarget a;
}
