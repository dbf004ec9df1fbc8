// Stand-in for dependency-injection ApplicationComponent: a component over the Application (compile only).
package components;

import android.app.Application;

public class ApplicationComponent {
    public final Application application;

    public ApplicationComponent(Application application) {
        this.application = application;
    }
}
