// Stand-in for WorkManager WorkSpecDao: a work spec by id.
package app.workmodel;

public interface WorkSpecQueries {
    Object getWorkSpec(String workSpecId);
}
