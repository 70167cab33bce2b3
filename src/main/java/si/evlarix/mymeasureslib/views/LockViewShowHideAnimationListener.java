/*
 * Animation callback for a lock view's show or hide animation: when it ends, a true showAfter
 * starts the owner's loop, while false passes control to the owner's animateOut.
 */
package si.evlarix.mymeasureslib.views;

import android.view.animation.Animation;

class LockViewShowHideAnimationListener implements Animation.AnimationListener {
    final boolean showAfter;
    final LockView owner;

    LockViewShowHideAnimationListener(LockView owner, boolean showAfter) {
        this.owner = owner;
        this.showAfter = showAfter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (showAfter) {
            owner.startLoop();
        } else {
            owner.animateOut();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
