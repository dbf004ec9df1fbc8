// Stand-in for AndroidX core MenuHostHelper: the menu providers (s) a Toolbar asks about a selected item.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.w_2;

public class MenuProviders {
    public final CopyOnWriteArrayList<w_2> s = new CopyOnWriteArrayList<>();
}
