/*
 * Touch handler for rectShape3Item in SubEditToolBar. DOWN applies its group selection with -1. UP
 * sends onShapeSelected(12) when handleTouch returns false and a listener exists.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Rect shape key with index 12, the highest shape index used by these keys.
 */
class RectShape3ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    RectShape3ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. Nothing on UP undoes it.
                toolBar.applyGroupSelection(toolBar.rectShape3Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.rectShape3Item, -1)) {
                    // The index is fixed per key class: 10, 11 and 12 for the three rect shape
                    // keys.
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(12);
                }
                break;
        }
        return true;
    }
}
