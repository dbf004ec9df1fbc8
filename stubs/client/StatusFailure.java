// Stand-in for Play services ApiException: a call failed with a status.
package client;

import com.google.android.gms.common.api.Status;

public class StatusFailure extends Exception {
    public final Status status;

    public StatusFailure(Status status) {
        super(status.statusCode + ": " + status.message);
        this.status = status;
    }
}
