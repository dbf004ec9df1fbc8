// Stand-in for Firebase Sessions SessionSubscriber: only its type is used here.
package sessions;

public interface Subscriber {
}
