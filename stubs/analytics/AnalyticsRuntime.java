// Stand-in for the Firebase Analytics runtime: config, clock, logger and its components.
package analytics;

public class AnalyticsRuntime {
    public Config config;
    public Object clock;
    public Eligibility eligibility;
    public WidthCell widthCell;
    public Logger logger;

    public static void checkReady(Object component) {
        check(component, "Component not ready");
    }

    public static void checkStarted(Object component) {
        check(component, "Component not started");
    }

    public static void checkCreated(Object component) {
        check(component, "Component not created");
    }

    private static void check(Object component, String message) {
        if (component == null) {
            throw new IllegalStateException(message);
        }
    }
}
