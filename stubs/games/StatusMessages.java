// Stand-in for Play Games status codes: the message of a code.
package games;

public final class StatusMessages {
    private StatusMessages() {
    }

    /**
     * Names only code 4; the library's status table names many other codes too.
     */
    public static String forCode(int code) {
        return code == 4 ? "SIGN_IN_REQUIRED" : "unknown status code: " + code;
    }
}
