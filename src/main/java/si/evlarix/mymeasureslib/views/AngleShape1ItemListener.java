/*
 * The first angle shape key: on DOWN it highlights its item through applyGroupSelection, and on UP
 * it reports index 7 if handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * First angle shape key, with index 7. It follows the seven arrow indices 0–6.
 */
class AngleShape1ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    AngleShape1ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. The UP branch leaves it as it is.
                toolBar.applyGroupSelection(toolBar.angleShape1Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.angleShape1Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(7);
                }
                break;
        }
        // MOVE and CANCEL pass through the switch unhandled, and true is returned for them too.
        // The 7 reaches onShapeSelected, which stores it as the label mode.
        return true;
    }
}
