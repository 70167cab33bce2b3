/*
 * Animator listener whose only effect is to set its view's alpha to 0 when the animation ends; the
 * other three callbacks do nothing.
 */
package si.evlarix.filemanager.views;

import android.animation.Animator;
import android.view.View;

class HideViewListener implements Animator.AnimatorListener {
    final ToolsClickListener owner;
    final View view;

    HideViewListener(ToolsClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * Runs after the last frame, so the view stays hidden afterwards whatever alpha the animation
     * last applied.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(0f);
    }

    /**
     * No-op, so after a cancel the view keeps whatever alpha the animator left it with; Android
     * still calls onAnimationEnd after a cancel.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
