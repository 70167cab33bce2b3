/*
 * The sixth arrow shape key: DOWN highlights the item, and UP reports index 5 if handleTouch
 * returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Arrow shape key reporting index 5. The index must stay unique across all the shape keys.
 */
class ArrowShape6ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    ArrowShape6ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. The UP branch does not call it again.
                toolBar.applyGroupSelection(toolBar.arrowShape6Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.arrowShape6Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(5);
                }
                break;
        }
        // MOVE and CANCEL pass through unhandled but are consumed. The 5 becomes the label mode,
        // which draws extended arrows pointing in from outside.
        return true;
    }
}
