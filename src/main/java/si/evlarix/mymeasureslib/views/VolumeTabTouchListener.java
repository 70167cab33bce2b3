/*
 * Turns touches on the volume tab of SubBottomToolBar into a tool dispatch and a click callback. A
 * DOWN dispatches the tab as the current tool at once. The UP goes first to the toolbar's
 * handleTouch, and the click follows only when that call does not claim it. Other actions such as
 * MOVE and CANCEL pass through the switch unhandled.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the volume tab. Returning true keeps the whole gesture, from DOWN to UP, in
 * this listener.
 */
class VolumeTabTouchListener implements View.OnTouchListener {
    private final SubBottomToolBar toolBar;

    VolumeTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking removes the pointer-index bits, so the cases compare only the action itself.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.dispatchTool(toolBar.volumeTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // The click is reported only when handleTouch returns false, a listener exists and
                // volumeTab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.volumeTab)
                        && toolBar.listener != null
                        && !toolBar.volumeTab.disabled) {
                    toolBar.listener.onVolumeTabClicked();
                }
                break;
        }
        // True is returned for every action, even those the switch ignores, so no other handler
        // receives any part of the gesture.
        return true;
    }
}
