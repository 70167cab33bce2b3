/*
 * Makes a view visible when an animation ends, the counterpart of HideViewOnAnimationEnd. The
 * fragment is stored but not read here.
 */
package si.evlarix.filemanager;

import android.view.View;
import android.view.animation.Animation;

import si.evlarix.filemanager.util.ViewVisibilityUtils;

class ShowViewOnAnimationEnd extends AnimationListenerBase {
    final TopBarFragment fragment;
    final View view;

    ShowViewOnAnimationEnd(TopBarFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ViewVisibilityUtils.setVisibility(View.VISIBLE, this.view);
    }
}
