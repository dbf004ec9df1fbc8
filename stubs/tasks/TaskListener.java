// Stand-in for Google Play services task listener: declarations only (compile only).
package tasks;

public interface TaskListener {
    void onTaskEvent();
}
