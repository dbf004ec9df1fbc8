// Stand-in for a Crashlytics crash-time callable: the controller it works for.
package crashreport;

public class CrashCallable {
    public CrashController controller;
}
