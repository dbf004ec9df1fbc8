// Stand-in for the Firebase Analytics connector's event listener.
package components;

import android.os.Bundle;

public interface EventBridge {
    void onEvent(Bundle params);
}
