/*
 * Listener for the animation that brings in the top bar's edit buttons; it swaps editLayout in for
 * viewLayout around the run of the animation.
 */
package si.evlarix.filemanager;

import android.view.View;
import android.view.animation.Animation;

/**
 * Slide-in of the top bar's edit buttons: they show as the slide starts, and the view-mode buttons
 * are hidden when it ends.
 */
class EditAnimationListener extends AnimationListenerBase {
    final TopBarFragment fragment;
    /**
     * The view-mode buttons are set INVISIBLE, not GONE, so they keep their space in the layout.
     */
    final View viewLayout;
    final View editLayout;

    EditAnimationListener(TopBarFragment fragment, View viewLayout, View editLayout) {
        this.fragment = fragment;
        this.viewLayout = viewLayout;
        this.editLayout = editLayout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Because editLayout becomes visible at the start, it is on screen for the whole slide
        // instead of popping in at the end.
        editLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        viewLayout.setVisibility(View.INVISIBLE);
    }
}
