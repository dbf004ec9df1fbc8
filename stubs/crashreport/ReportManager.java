// Stand-in for Crashlytics' report uploader: no reports are stored here, so there is nothing to send.
package crashreport;

import android.util.Log;

import java.util.concurrent.Executor;

import taskutil.TaskHelpers;
import tasks.AsyncResult;

public class ReportManager {
    public AsyncResult sendReports(String sessionId, Executor executor) {
        Log.i("FirebaseCrashlytics", "No crash reports to send");
        return TaskHelpers.forResult(null);
    }
}
