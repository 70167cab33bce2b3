/*
 * Touch handler for the second arrow shape key: it highlights the item on DOWN and reports index 1
 * on UP, if handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Arrow shape key reporting index 1. The index range is continuous across arrow, angle and rect
 * shapes.
 */
class ArrowShape2ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    ArrowShape2ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. The UP branch does not call applyGroupSelection again.
                toolBar.applyGroupSelection(toolBar.arrowShape2Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.arrowShape2Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(1);
                }
                break;
        }
        // Every event is consumed, so this key receives the whole gesture. The 1 becomes the label
        // mode, which draws a single arrow at the line's end.
        return true;
    }
}
