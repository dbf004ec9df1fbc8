// Stand-in for the Firebase measurement event listener interface.
package measurement;

import android.os.Bundle;

public interface ConsentListener {
    void logEvent(String appId, String name, Bundle params);
}
