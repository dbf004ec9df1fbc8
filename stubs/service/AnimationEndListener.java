// Stand-in for a Play Billing connection listener: the billing client and the result it is told.
package service;

public abstract class AnimationEndListener {
    public ServiceClient client;

    public abstract void onResult(ServiceResult result);
}
