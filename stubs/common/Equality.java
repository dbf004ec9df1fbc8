// Stand-in for the Kotlin runtime's Intrinsics.areEqual: null-safe equals.
package common;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
