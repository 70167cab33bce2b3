/*
 * Touch handler for the seventh arrow shape key: it highlights the item on DOWN and reports index
 * 6 on UP, if handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Last arrow shape key, with index 6. The angle shapes continue from 7.
 */
class ArrowShape7ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    ArrowShape7ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. Nothing on UP reverses it.
                toolBar.applyGroupSelection(toolBar.arrowShape7Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.arrowShape7Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(6);
                }
                break;
        }
        // Every event is consumed. The 6 becomes the label mode, and a LineObject draws no ends
        // for it, only the plain line.
        return true;
    }
}
