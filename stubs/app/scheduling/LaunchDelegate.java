// Stand-in for a WorkManager scheduler: holds the launcher that starts and stops work.
package app.scheduling;

public class LaunchDelegate {
    public Object launcher;
}
