/*
 * Touch handler for the second angle shape key: it highlights the item on DOWN through
 * applyGroupSelection and reports index 8 on UP.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Angle shape key reporting index 8, but only when handleTouch returns false and a listener is
 * set.
 */
class AngleShape2ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    AngleShape2ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. Nothing on UP undoes it.
                toolBar.applyGroupSelection(toolBar.angleShape2Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.angleShape2Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(8);
                }
                break;
        }
        // Returning true consumes every event, so the UP after this key's DOWN also reaches this
        // listener. SubEditToolListener stores the 8 as the selected object's label mode.
        return true;
    }
}
