// Stand-in for the User Messaging Platform FormError: a consent failure with its code.
package consent;

public class ConsentError {
    public final String message;
    public final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public ConsentError toFormError() {
        return this;
    }
}
