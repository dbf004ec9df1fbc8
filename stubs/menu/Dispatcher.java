// Stand-in for AppCompat CascadingMenuPopup: its handler and the shown menu records.
package menu;

import android.os.Handler;

import java.util.ArrayList;

public class Dispatcher {
    public Handler handler;
    public ArrayList items = new ArrayList();
}
