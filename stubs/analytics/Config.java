// Stand-in for the Firebase Analytics configuration: which flags are on.
package analytics;

public abstract class Config {
    public AppInfo appInfo;

    public abstract boolean isDisabled();

    public abstract boolean isEnabled(Object appId, Flag flag);
}
