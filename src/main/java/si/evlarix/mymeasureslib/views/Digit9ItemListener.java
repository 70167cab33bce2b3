/*
 * Handles the 9 key of a SubEditToolBar. DOWN highlights it through applyGroupSelection, and UP
 * may pass the digit to onDigitAdded before removing the highlight.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Digit 9 key. It is highlighted on DOWN, and the highlight is cleared on every UP, even when
 * handleTouch takes the event.
 */
class Digit9ItemListener implements View.OnTouchListener {
    /**
     * Toolbar that owns digit9Item, the listener and the touch helpers called below.
     */
    private final SubEditToolBar toolBar;

    Digit9ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.applyGroupSelection(toolBar.digit9Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                // onDigitAdded(9) is reported only if handleTouch returns false and a listener
                // exists.
                if (!toolBar.handleTouch(event, toolBar.digit9Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onDigitAdded(9);
                }
                toolBar.applyGroupSelection(toolBar.digit9Item, false, -1);
                break;
        }
        // Every action returns true, so this view keeps the whole gesture and MOVE events are
        // absorbed.
        return true;
    }
}
