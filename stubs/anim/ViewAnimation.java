// Stand-in for ViewAnimator (florent37) ViewAnimator: plays its views' animators together, then the animation queued after it.
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class ViewAnimation {
    public Interpolator interpolator;
    public long duration = 300;
    public StopListener onStop;
    final ArrayList<Animator> animators = new ArrayList<>();
    private ViewAnimation previous;
    private ViewAnimation next;

    public static AnimationBuilder animate(View view) {
        return new AnimationBuilder(new ViewAnimation(), view);
    }

    /** Queues an animation of another view that starts when this one ends. */
    public AnimationBuilder thenAnimate(View view) {
        ViewAnimation then = new ViewAnimation();
        then.previous = this;
        next = then;
        return new AnimationBuilder(then, view);
    }

    /** Starts the chain from its first animation. */
    void start() {
        if (previous != null) {
            previous.start();
        } else {
            play();
        }
    }

    private void play() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(duration);
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onStop != null) {
                    onStop.onStop();
                }
                if (next != null) {
                    next.play();
                }
            }
        });
        set.start();
    }
}
