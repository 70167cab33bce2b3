/*
 * Routes eraseTab touches on a SubBottomToolBar. DOWN hands the tab to dispatchTool with true, and
 * UP may report onEraseTabClicked to the toolbar listener.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the erase tab. Every event is consumed, so the UP of a gesture that started
 * here also arrives here.
 */
class EraseTabTouchListener implements View.OnTouchListener {
    /**
     * Toolbar supplying eraseTab, its disabled flag, the listener and both touch helpers.
     */
    private final SubBottomToolBar toolBar;

    EraseTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // DOWN does not check disabled. Only the UP callback depends on it.
                toolBar.dispatchTool(toolBar.eraseTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // The click is reported only when handleTouch returns false, a listener is set and
                // eraseTab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.eraseTab)
                        && toolBar.listener != null
                        && !toolBar.eraseTab.disabled) {
                    toolBar.listener.onEraseTabClicked();
                }
                break;
        }
        // MOVE and other actions fall through the switch and are still consumed.
        return true;
    }
}
