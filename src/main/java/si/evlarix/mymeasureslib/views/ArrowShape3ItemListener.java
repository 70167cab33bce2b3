/*
 * Touch handler for the third arrow shape key: on DOWN it highlights the item through
 * applyGroupSelection, and on UP it may report index 2.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Arrow shape key reporting index 2 to onShapeSelected, but only when handleTouch returns false.
 */
class ArrowShape3ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    ArrowShape3ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. Nothing on UP undoes it.
                toolBar.applyGroupSelection(toolBar.arrowShape3Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.arrowShape3Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(2);
                }
                break;
        }
        // MOVE and CANCEL are consumed without action. The 2 becomes the label mode, which puts a
        // single arrow at the line's start.
        return true;
    }
}
