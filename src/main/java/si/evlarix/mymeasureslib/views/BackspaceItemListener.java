/*
 * Handles the backspace key of a SubEditToolBar. A completed press reports onBackspace, and the
 * toolbar then refreshes its dot and backspace items from its own state.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Backspace key. It is highlighted on DOWN, and the highlight is cleared on every UP.
 */
class BackspaceItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    BackspaceItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.applyGroupSelection(toolBar.backspaceItem, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                // handleTouch gets the same -1 as applyGroupSelection. A true result skips the
                // deletion callback and both refresh calls.
                if (!toolBar.handleTouch(event, toolBar.backspaceItem, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onBackspace();
                    // These refresh the dot and backspace keys after the deletion. They run even
                    // when no listener is set, but only if handleTouch returned false.
                    toolBar.updateDotItem();
                    toolBar.updateBackspaceItem();
                }
                toolBar.applyGroupSelection(toolBar.backspaceItem, false, -1);
                break;
        }
        // Returning true claims the gesture, so the UP after this DOWN reaches this listener.
        return true;
    }
}
