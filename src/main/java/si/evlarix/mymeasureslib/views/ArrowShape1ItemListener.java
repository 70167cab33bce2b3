/*
 * The first arrow shape key: DOWN highlights its item through applyGroupSelection, and UP reports
 * index 0 if handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shape key with index 0. Shape indices are shared across groups: arrows 0–6, angles 7–9, rects
 * 10–12.
 */
class ArrowShape1ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    ArrowShape1ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // applyGroupSelection runs only on DOWN. Nothing on UP reverses it.
                toolBar.applyGroupSelection(toolBar.arrowShape1Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.arrowShape1Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(0);
                }
                break;
        }
        // MOVE and CANCEL fall through the switch and are still consumed. The 0 reaches
        // onShapeSelected, which stores it as the label mode, giving arrows at both ends on a
        // line.
        return true;
    }
}
