// Stand-in for a Google Play services task listener registration: lock and listener.
package tasks;

public class ListenerRegistration {
    public final Object lock = new Object();
    public Object listener;
}
