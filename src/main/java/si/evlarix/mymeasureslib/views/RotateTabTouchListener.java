/*
 * Touch handler for the rotate tab of SubBottomToolBar. DOWN calls dispatchTool(rotateTab, true).
 * UP checks handleTouch, the listener and the disabled flag before calling onRotateTabClicked.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the rotate tab. It returns true for every event, so one listener receives the
 * whole gesture from DOWN to UP.
 */
class RotateTabTouchListener implements View.OnTouchListener {
    private final SubBottomToolBar toolBar;

    RotateTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // CANCEL is ignored, so an interrupted gesture gets no dispatchTool(rotateTab, false) from
        // this listener.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.dispatchTool(toolBar.rotateTab, true);
                break;

            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.rotateTab)
                        && toolBar.listener != null
                        && !toolBar.rotateTab.disabled) {
                    // A disabled tab still goes through both dispatchTool calls; only the click
                    // callback is blocked.
                    toolBar.listener.onRotateTabClicked();
                }
                // Runs on every UP, whether or not the click fired. This pairs with the
                // dispatchTool(rotateTab, true) call made on DOWN.
                toolBar.dispatchTool(toolBar.rotateTab, false);
                break;
        }
        return true;
    }
}
