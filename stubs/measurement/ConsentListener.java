// Stand-in for Firebase measurement event listener: declarations only (compile only).
package measurement;

import android.os.Bundle;

public interface ConsentListener {
    void logEvent(String appId, String name, Bundle params);
}
