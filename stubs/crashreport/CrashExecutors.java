// Stand-in for Crashlytics' executors: the common one.
package crashreport;

import java.util.concurrent.Executor;

public class CrashExecutors {
    public Executor common;
}
