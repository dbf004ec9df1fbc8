// Stand-in for the Crashlytics controller: its report manager and executors; no crash reports are kept here.
package crashreport;

import taskutil.TaskHelpers;
import tasks.AsyncResult;

public class CrashController {
    public final ReportManager reportManager = new ReportManager();
    public final CrashExecutors executors = new CrashExecutors();

    public static AsyncResult processPending(CrashController controller) {
        return TaskHelpers.forResult(null);
    }
}
