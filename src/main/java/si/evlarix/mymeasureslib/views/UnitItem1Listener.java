/*
 * Turns touches on unitItem1 into unit choice 0. A press marks the item via applyGroupSelection
 * with group value 0, and a release passes through handleTouch and then reaches the listener's
 * onUnitClicked.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnitItem1Listener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    UnitItem1Listener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Group value 0 is shared with unitItem2 and unitItem3.
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.unitItem1, true, 0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // onUnitClicked(0) runs only when handleTouch returns false.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.unitItem1, 0))
                    if (toolBar.listener != null)
                        toolBar.listener.onUnitClicked(0);
                break;
            }
        }

        // The event is consumed for every action.
        return true;
    }
}
