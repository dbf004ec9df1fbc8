// Stand-in for AndroidX DialogFragment: its dismiss listener and dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public abstract class j_2 {
    public DialogInterface.OnDismissListener i0;
    public Dialog q0;
}
