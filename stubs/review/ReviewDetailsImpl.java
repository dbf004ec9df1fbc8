// Stand-in for Play In-App Review's ReviewInfo implementation: whether to skip the flow, and its intent.
package review;

import android.app.PendingIntent;

public class ReviewDetailsImpl extends ReviewDetails {
    public final boolean skipFlow;
    public final PendingIntent confirmationIntent;

    public ReviewDetailsImpl(boolean skipFlow, PendingIntent confirmationIntent) {
        this.skipFlow = skipFlow;
        this.confirmationIntent = confirmationIntent;
    }
}
