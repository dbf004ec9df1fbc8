// Stand-in for WorkManager StartStopToken: names one run of a piece of work.
package app.tasks;

public class WorkToken {
}
