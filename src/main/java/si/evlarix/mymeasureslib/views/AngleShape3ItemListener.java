/*
 * Touch handler for the third angle shape key: on DOWN it highlights the item, and on UP it
 * reports index 9 if handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Last angle shape key, with index 9. The rect shapes continue from 10.
 */
class AngleShape3ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    AngleShape3ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. The UP branch does not call it again.
                toolBar.applyGroupSelection(toolBar.angleShape3Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.angleShape3Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(9);
                }
                break;
        }
        // Events other than DOWN and UP are consumed without any action. The 9 reaches
        // onShapeSelected, which stores it as the label mode.
        return true;
    }
}
