// Stand-in for AndroidX ProfileInstaller DiagnosticsCallback: declarations only (compile only).
package diagnostics;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void onResultReceived(int code, Serializable data);

    void onProfileCompressed();
}
