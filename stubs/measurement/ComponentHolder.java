// Stand-in for Firebase measurement service component holder: holds the measurement component (compile only).
package measurement;

import android.app.Service;

public class ComponentHolder {
    public final MeasurementComponent measurement;

    public ComponentHolder(MeasurementComponent measurement) {
        this.measurement = measurement;
    }

    public static ComponentHolder create(Service service, Object first, Object second) {
        return new ComponentHolder(new MeasurementComponent());
    }

    /** Checks that the component is there. */
    public static void attach(MeasurementComponent component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
