// Stand-in for WorkManager's Clock: only its type is used here.
package app.work;

public interface TimeSource {
}
