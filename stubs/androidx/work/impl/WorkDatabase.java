// Stand-in for WorkManager WorkDatabase: the Room database's two query objects, declarations only (compile only).
package androidx.work.impl;

import app.workmodel.WorkSpecQueries;
import app.workmodel.WorkTagQueries;

public abstract class WorkDatabase {
    public abstract WorkSpecQueries t();

    public abstract WorkTagQueries u();
}
