// Stand-in for an R8-merged Play Core listener: kind 27 ends the in-app review flow.
package listeners;

import android.util.Log;

import tasks.CompletionListener;
import tasks.PendingTask;

public class FlowCompleteListener implements CompletionListener {
    public final int kind;

    public FlowCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(PendingTask task) {
        Log.i("Review", "review flow finished");
    }
}
