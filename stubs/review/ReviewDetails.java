// Stand-in for Play In-App Review ReviewInfo.
package review;

public abstract class ReviewDetails {
}
