/*
 * Maps a touch gesture on the measure tab of SubBottomToolBar to the owner's press handling and
 * its measure callback. DOWN calls dispatchTool(measureTab, true). UP fires onMeasureTabClicked
 * only when handleTouch returns false.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class MeasureTabTouchListener implements View.OnTouchListener {
    final SubBottomToolBar owner;

    MeasureTabTouchListener(SubBottomToolBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch variants still match DOWN and UP.
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        // Any other masked action, such as MOVE or CANCEL, falls through without effect.
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // The press is dispatched on every DOWN, even when measureTab is already selected.
                owner.dispatchTool(owner.measureTab, true);
                break;
            case MotionEvent.ACTION_UP:
                // On release, the tool fires only inside the button and only if the tab isn't
                // selected. Returning true keeps the gesture.
                if (!owner.handleTouch(event, owner.measureTab)) {
                    if (owner.listener != null && !owner.measureTab.selected)
                        owner.listener.onMeasureTabClicked();
                }
                break;
        }
        return true;
    }
}
