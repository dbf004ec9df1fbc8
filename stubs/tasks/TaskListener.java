// Stand-in for a Google Play services task listener.
package tasks;

public interface TaskListener {
    void onTaskEvent();
}
