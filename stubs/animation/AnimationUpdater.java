// Stand-in for a Firebase Analytics marker type (picks a TaskRunner constructor).
package animation;

public final class AnimationUpdater {
}
