// Stand-in for the Firebase Analytics flags this code reads.
package analytics;

public final class Flags {
    public static Flag endSessionFirst;
    public static Flag triggerUris;
    public static Flag triggerUriTtl;

    private Flags() {
    }
}
