// Stand-in for WorkManager Processor: the running workers by work spec id and the listeners told when one ends.
package app.tasks;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkProcessor {
    public static final String TAG = "Processor";

    public final Object lock = new Object();
    public final ArrayList<WorkExecutionListener> listeners = new ArrayList<>();
    public final HashMap<String, WorkerRunner> runners = new HashMap<>();
    public WorkDatabase workDatabase;

    public WorkerRunner getRunner(String workSpecId) {
        return runners.get(workSpecId);
    }

    public WorkerRunner removeRunner(String workSpecId) {
        return runners.remove(workSpecId);
    }
}
