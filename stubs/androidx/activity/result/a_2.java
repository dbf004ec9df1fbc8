// Stand-in for AndroidX Activity ActivityResult: result code (q) and data (r).
package androidx.activity.result;

import android.content.Intent;

public class a_2 {
    public final int q;
    public final Intent r;

    public a_2(int resultCode, Intent data) {
        q = resultCode;
        r = data;
    }
}
