/*
 * Lets a listener such as EditAnimationListener extend one class instead of implementing all three
 * AnimationListener callbacks; any callback it does not override does nothing.
 */
package si.evlarix.filemanager;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks; subclasses override the ones they need.
 */
abstract class AnimationListenerBase implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
