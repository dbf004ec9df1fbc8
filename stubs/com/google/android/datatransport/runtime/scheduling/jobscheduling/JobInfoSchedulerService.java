// Stand-in for DataTransport's JobInfoSchedulerService: the JobService that runs scheduled uploads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
    public static int q;
}
