// Stand-in for Play services Preconditions: the null check.
package util;

public final class CrateCell {
    private CrateCell() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
