// Stand-in for Play In-App Review's ReviewManager: there is no review UI here, so the info it gives skips the flow.
package support;

import review.ReviewDetailsImpl;

import tasks.PendingTask;

import taskutil.TaskHelpers;

public class ReviewService {
    public final Object handler;

    public ReviewService(Object handler) {
        this.handler = handler;
    }

    public PendingTask requestReviewFlow() {
        // This completes at once, while Play's manager completes only after the Play Store
        // answers.
        return TaskHelpers.forResult(new ReviewDetailsImpl(true, null));
    }
}
