/*
 * Turns touches on the zoom tab of SubBottomToolBar into a tool dispatch and a click callback. A
 * DOWN dispatches the zoom tab as the current tool right away. The UP is offered to the toolbar's
 * handleTouch first, and onZoomTabClicked runs only if that call leaves it. MOVE, CANCEL and other
 * actions are ignored.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the zoom tab of SubBottomToolBar. Returning true consumes the DOWN, so the
 * later events of the same gesture, including UP, come here.
 */
class ZoomTabTouchListener implements View.OnTouchListener {
    private final SubBottomToolBar toolBar;

    ZoomTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_MASK removes the pointer-index bits before the compare.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.dispatchTool(toolBar.zoomTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // The click fires only if handleTouch returns false, a listener is set and the tab
                // is not disabled.
                if (!toolBar.handleTouch(event, toolBar.zoomTab)
                        && toolBar.listener != null
                        && !toolBar.zoomTab.disabled) {
                    toolBar.listener.onZoomTabClicked();
                }
                break;
        }
        // Every action is consumed, including the ignored ones, so the view never sees them.
        return true;
    }
}
