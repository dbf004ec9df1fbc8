// Stand-in for the Play Billing client: its connection state and event log.
package service;

public abstract class ServiceClient {
    public abstract void setConnectionState(int state);

    public abstract void logEvent(int event, int type, ServiceResult result);
}
