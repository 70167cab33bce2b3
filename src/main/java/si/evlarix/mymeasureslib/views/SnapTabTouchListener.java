/*
 * Drives the snap tab of SubBottomToolBar from touch events. DOWN calls dispatchTool(snapTab,
 * true), and UP may call onSnapTabClicked.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class SnapTabTouchListener implements View.OnTouchListener {
    final SubBottomToolBar owner;

    SnapTabTouchListener(SubBottomToolBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch variants still match DOWN and UP.
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        // Other masked actions, such as MOVE and CANCEL, are consumed with no effect.
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // The press is dispatched even when snapTab is already selected; only the click is
                // suppressed in that case.
                owner.dispatchTool(owner.snapTab, true);
                break;
            case MotionEvent.ACTION_UP:
                // On UP, the tool fires only if the release is inside the button and the tab isn't
                // selected. Returning true keeps the gesture.
                if (!owner.handleTouch(event, owner.snapTab)) {
                    if (owner.listener != null && !owner.snapTab.selected)
                        owner.listener.onSnapTabClicked();
                }
                break;
        }
        return true;
    }
}
