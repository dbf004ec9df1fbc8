// Stand-in for WorkManager WorkTagDao: the tags of a work spec.
package app.workmodel;

import java.util.ArrayList;

public interface WorkTagQueries {
    ArrayList getTagsForWorkSpec(String workSpecId);
}
