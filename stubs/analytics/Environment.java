// Stand-in for the Firebase Analytics service environment: the service's version.
package analytics;

public abstract class Environment {
    public abstract int getVersion();
}
