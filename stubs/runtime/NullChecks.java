// Stand-in for the Kotlin runtime's Intrinsics: the null checks compiled Kotlin code calls.
package runtime;

public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException("Parameter specified as non-null is null: " + name),
                    NullChecks.class.getName());
        }
    }

    public static void checkNotNull(Object value, String name) {
        // Kotlin's checkNotNull throws with the given text as its message; here it reads as a
        // parameter check.
        checkParameterNotNull(value, name);
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw sanitizeStackTrace(new NullPointerException(expression + " must not be null"),
                    NullChecks.class.getName());
        }
    }

    /** Drops the frames up to and including the last call into className. */
    public static <T extends Throwable> T sanitizeStackTrace(T e, String className) {
        StackTraceElement[] trace = e.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        e.setStackTrace(java.util.Arrays.copyOfRange(trace, last + 1, trace.length));
        return e;
    }
}
