// Stand-in for WorkManager's Room database.
package androidx.work.impl;

import app.workmodel.WorkSpecQueries;
import app.workmodel.WorkTagQueries;

public abstract class WorkDatabase {
    public abstract WorkSpecQueries t();

    public abstract WorkTagQueries u();
}
