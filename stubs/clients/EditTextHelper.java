// Stand-in for emoji2's EditText helper: the EditText it serves.
package clients;

import android.widget.EditText;

public class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
