// Stand-in for AppCompat ActionMenuView: its item click listener (P) and menu callback (K).
package androidx.appcompat.widget;

import callbacks.MenuPresenter;
import widget.MenuHolder;

public class ActionMenuView {
    public MenuHolder P;
    public MenuPresenter K;
}
