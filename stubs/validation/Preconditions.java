// Stand-in for Google Play services Preconditions: throws when a state check fails.
package validation;

public final class Preconditions {
    private Preconditions() {
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }
}
