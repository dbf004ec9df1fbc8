// Stand-in for a Play Games service callback binder: completes the call's task with what the service reports.
package gamesclient;

import android.os.Binder;

import com.google.android.gms.common.api.Status;

import client.StatusFailure;
import games.StatusMessages;
import tasks.ResultSource;

public class TaskBinderCallback extends Binder {
    public final ResultSource source;
    public final int kind;

    public TaskBinderCallback(ResultSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    /** Status code 0 means success with result; any other code fails the task with that status. */
    public void onResult(int statusCode, Object result) {
        if (statusCode == 0) {
            source.setResult(result);
        } else {
            source.setException(new StatusFailure(new Status(statusCode, StatusMessages.forCode(statusCode), null, null)));
        }
    }
}
