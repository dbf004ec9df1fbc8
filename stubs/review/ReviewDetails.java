// Stand-in for Play In-App Review ReviewInfo: the review info a flow is launched with.
package review;

public abstract class ReviewDetails {
}
