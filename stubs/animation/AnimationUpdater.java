// Stand-in for Firebase Analytics marker type: picks a TaskRunner constructor (compile only).
package animation;

public final class AnimationUpdater {
}
