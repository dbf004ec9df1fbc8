// Stand-in for dependency-injection module: holds the Application (compile only).
package holders;

import android.app.Application;

public class AppHolder {
    public Application application;
}
