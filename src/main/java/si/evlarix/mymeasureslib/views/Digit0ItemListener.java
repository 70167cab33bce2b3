/*
 * Handles the 0 key of a SubEditToolBar. DOWN highlights it with applyGroupSelection, and UP may
 * report the digit through onDigitAdded before the highlight is removed.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Digit 0 key. It is highlighted on DOWN, and the highlight is cleared on every UP, whether or not
 * the press fired.
 */
class Digit0ItemListener implements View.OnTouchListener {
    /**
     * Toolbar that owns digit0Item and the listener the digit is reported to.
     */
    private final SubEditToolBar toolBar;

    Digit0ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.applyGroupSelection(toolBar.digit0Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                // onDigitAdded(0) fires only when handleTouch returns false and a listener is
                // set.
                if (!toolBar.handleTouch(event, toolBar.digit0Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onDigitAdded(0);
                }
                toolBar.applyGroupSelection(toolBar.digit0Item, false, -1);
                break;
        }
        // Returning true on DOWN makes this view the gesture's target, so the matching UP arrives
        // here.
        return true;
    }
}
