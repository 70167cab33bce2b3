/*
 * Handles the dot key of a SubEditToolBar. DOWN highlights dotItem through applyGroupSelection,
 * and UP may report onAddFraction to the toolbar listener before clearing the highlight.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dot key. It is highlighted on DOWN, and the highlight is cleared on every UP, whether or not the
 * press was reported.
 */
class DotItemListener implements View.OnTouchListener {
    /**
     * Toolbar holding dotItem, the listener and the touch helpers used below.
     */
    private final SubEditToolBar toolBar;

    DotItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.applyGroupSelection(toolBar.dotItem, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                // onAddFraction fires only when handleTouch returns false and a listener is set.
                if (!toolBar.handleTouch(event, toolBar.dotItem, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onAddFraction();
                }
                toolBar.applyGroupSelection(toolBar.dotItem, false, -1);
                break;
        }
        // Every action returns true, so the gesture stays with this view and MOVE events are
        // absorbed.
        return true;
    }
}
