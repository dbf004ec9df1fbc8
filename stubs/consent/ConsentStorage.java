// Stand-in for UMP's consent storage: the SharedPreferences the consent status is kept in.
package consent;

import android.content.SharedPreferences;

public final class ConsentStorage {
    public final SharedPreferences preferences;

    public ConsentStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
