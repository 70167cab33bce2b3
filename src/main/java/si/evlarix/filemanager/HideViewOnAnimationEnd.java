/*
 * Makes a view invisible when an animation ends. INVISIBLE keeps the view's layout space, unlike
 * GONE. The fragment is stored but not read here.
 */
package si.evlarix.filemanager;

import android.view.View;
import android.view.animation.Animation;

import si.evlarix.filemanager.util.ViewVisibilityUtils;

class HideViewOnAnimationEnd extends AnimationListenerBase {
    final TopBarFragment fragment;
    final View view;

    HideViewOnAnimationEnd(TopBarFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewVisibilityUtils.setVisibility(View.INVISIBLE, this.view);
    }
}
