/*
 * Runs after a level win. When both a review manager and review info are present, it launches the
 * in-app review flow and attaches a completion listener to it. In every case it then starts the
 * level after the won one.
 */
package app.callback;

import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import listeners.FlowCompleteListener;

import net.bohush.make.square.puzzle.MainActivity;

import review.ReviewDetails;
import review.ReviewDetailsImpl;
import review.ReviewResultReceiver;

import support.ReviewService;

import tasks.PendingTask;
import tasks.TaskSource;

import taskutil.TaskHelpers;

public final class ReviewRunnable implements Runnable {
    public final MainActivity activity;
    public final int level;

    public ReviewRunnable(MainActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override
    public final void run() {
        final MainActivity activity = this.activity;
        ReviewService manager = activity.reviewManager;
        ReviewDetails reviewInfo = activity.reviewInfo;

        if(manager != null && reviewInfo != null) {
            PendingTask flow;

            // A flagged review info needs no screen, so an already finished task stands in for the
            // flow.
            if (((ReviewDetailsImpl) reviewInfo).skipFlow) {
                // No dialog is shown; the flow counts as finished.
                flow = TaskHelpers.forResult(null);
            } else {
                // Otherwise the review screen opens through a wrapper activity, passed the
                // confirmation intent, the window's system UI flags and a result receiver bound to
                // the manager's handler and a TaskSource whose task becomes the flow.
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", ((ReviewDetailsImpl) reviewInfo).confirmationIntent);
                intent.putExtra(
                        "window_flags",
                        activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskSource result = new TaskSource();
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler)manager.handler, result));
                activity.startActivity(intent);
                flow = result.task;
            }

            flow.addCompletionListener(new FlowCompleteListener(27));

        }

        // This does not wait for the review: startActivity returns at once, so after winning level
        // 7, level 8 starts while the review screen is opening.
        activity.startLevel(level + 1);
    }
}
