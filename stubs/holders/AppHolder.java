// Stand-in for a dependency-injection module that holds the Application.
package holders;

import android.app.Application;

public class AppHolder {
    public Application application;
}
