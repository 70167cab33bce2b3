/*
 * Touch handler for the fifth arrow shape key: it highlights the item on DOWN through
 * applyGroupSelection and reports index 4 on UP.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Arrow shape key reporting index 4, but only when handleTouch returns false and a listener is
 * set.
 */
class ArrowShape5ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    ArrowShape5ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. Nothing on UP reverses it.
                toolBar.applyGroupSelection(toolBar.arrowShape5Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.arrowShape5Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(4);
                }
                break;
        }
        // Returning true keeps the whole gesture on this key. The 4 becomes the label mode, which
        // draws filled dots at both ends of a line.
        return true;
    }
}
