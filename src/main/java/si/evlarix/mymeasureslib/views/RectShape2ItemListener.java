/*
 * Touch handler for rectShape2Item in SubEditToolBar. DOWN applies its group selection with a
 * third argument of -1, and UP may report shape 11 to the listener.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Rect shape key reporting index 11, but only when handleTouch returns false and a listener is
 * set.
 */
class RectShape2ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    RectShape2ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. The UP branch leaves it as it is.
                toolBar.applyGroupSelection(toolBar.rectShape2Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.rectShape2Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(11);
                }
                break;
        }
        // True is returned for every action, so MOVE and UP keep coming to this key.
        return true;
    }
}
