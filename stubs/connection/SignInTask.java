// Stand-in for a Google Play services connection task: reports to its connection callbacks.
package connection;

public abstract class SignInTask {
    public ConnectionCallbacks callbacks;
}
