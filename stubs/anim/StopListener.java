// Stand-in for ViewAnimator (florent37) AnimationListener.Stop: called when an animation ends.
package anim;

public interface StopListener {
    void onStop();
}
