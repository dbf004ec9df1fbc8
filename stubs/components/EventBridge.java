// Stand-in for Firebase Analytics connector event listener: declarations only (compile only).
package components;

import android.os.Bundle;

public interface EventBridge {
    void onEvent(Bundle params);
}
