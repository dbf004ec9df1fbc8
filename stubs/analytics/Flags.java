// Stand-in for Firebase Analytics flag registry: the flags this code reads (compile only).
package analytics;

public final class Flags {
    public static Flag endSessionFirst;
    public static Flag triggerUris;
    public static Flag triggerUriTtl;

    private Flags() {
    }
}
