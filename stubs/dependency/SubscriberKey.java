// Stand-in for Firebase Sessions SessionSubscriber.Name: which SDK subscribes (only its type is used here).
package dependency;

public enum SubscriberKey {
}
