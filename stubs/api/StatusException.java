// Stand-in for Play services ApiException: a failure with its status.
package api;

public class StatusException extends Exception {
    public final ApiStatus status;

    public StatusException(ApiStatus status) {
        // The message is the status code alone, unlike ApiException, which adds the status
        // message.
        super(String.valueOf(status.statusCode));
        this.status = status;
    }
}
