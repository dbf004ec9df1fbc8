// Stand-in for AndroidX core font provider client: declarations only (compile only).
package components;

import android.database.Cursor;
import android.net.Uri;

public interface Arc {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
