// Stand-in for ViewAnimator (florent37) AnimationBuilder: collects the property animators of one view.
package anim;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationBuilder {
    public final ViewAnimation animation;
    private final View view;

    AnimationBuilder(ViewAnimation animation, View view) {
        this.animation = animation;
        this.view = view;
    }

    public AnimationBuilder property(String name, float... values) {
        animation.animators.add(ObjectAnimator.ofFloat(view, name, values));
        return this;
    }

    public AnimationBuilder scale(float... values) {
        property("scaleX", values);
        return property("scaleY", values);
    }

    public void start() {
        animation.start();
    }
}
