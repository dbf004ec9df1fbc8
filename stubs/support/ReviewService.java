// Stand-in for Play In-App Review's ReviewManager.
package support;

public class ReviewService {
    public final Object handler;

    public ReviewService(Object handler) {
        this.handler = handler;
    }
}
