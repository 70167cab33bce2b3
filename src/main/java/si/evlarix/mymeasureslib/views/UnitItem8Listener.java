/*
 * Turns touches on unitItem8 into unit choice 8. A press marks the item through
 * applyGroupSelection with group value 2, and a release goes to handleTouch and then, if
 * unhandled, to the listener.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnitItem8Listener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    UnitItem8Listener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            // Group value 2 is shared with unitItem9 and unitItem10.
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.unitItem8, true, 2);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // onUnitClicked(8) runs only when handleTouch returns false.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.unitItem8, 2))
                    if (toolBar.listener != null)
                        toolBar.listener.onUnitClicked(8);
                break;
            }
        }

        // Returning true consumes every event of the gesture.
        return true;
    }
}
