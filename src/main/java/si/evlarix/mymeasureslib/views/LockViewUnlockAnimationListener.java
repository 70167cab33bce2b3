/*
 * When the unlock animation ends, the owner's active flag is cleared and the owner is invalidated
 * so its next draw shows the inactive state.
 */
package si.evlarix.mymeasureslib.views;

import android.view.animation.Animation;

class LockViewUnlockAnimationListener implements Animation.AnimationListener {
    final LockView owner;

    LockViewUnlockAnimationListener(LockView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.active = false;
        owner.invalidate();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
