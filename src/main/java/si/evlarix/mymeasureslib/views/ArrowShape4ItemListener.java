/*
 * The fourth arrow shape key: DOWN highlights the item, and UP reports index 3 if handleTouch
 * returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Arrow shape key reporting index 3. Arrows take indices 0–6, angles 7–9 and rects 10–12.
 */
class ArrowShape4ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    ArrowShape4ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. The UP branch leaves it as it is.
                toolBar.applyGroupSelection(toolBar.arrowShape4Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.arrowShape4Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(3);
                }
                break;
        }
        // Events other than DOWN and UP are consumed unhandled. The 3 becomes the label mode,
        // which draws ticks across both ends of a line.
        return true;
    }
}
