/*
 * Routes imageTab touches on a SubBottomToolBar. DOWN hands the tab to dispatchTool with true, and
 * UP may report onImageTabClicked to the toolbar listener.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the image tab. Returning true on DOWN keeps the rest of the gesture, including
 * UP, in this listener.
 */
class ImageTabTouchListener implements View.OnTouchListener {
    /**
     * Toolbar supplying imageTab, its disabled flag, the listener and both touch helpers.
     */
    private final SubBottomToolBar toolBar;

    ImageTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // DOWN does not check disabled. Only the UP callback depends on it.
                toolBar.dispatchTool(toolBar.imageTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // onImageTabClicked fires only if handleTouch returns false, the listener is
                // non-null and imageTab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.imageTab)
                        && toolBar.listener != null
                        && !toolBar.imageTab.disabled) {
                    toolBar.listener.onImageTabClicked();
                }
                break;
        }
        // MOVE and other actions fall through the switch and are still consumed.
        return true;
    }
}
