/*
 * Selects the angle tool through dispatchTool when the tab is pressed, then calls
 * onAngleTabClicked on release, subject to the listener, handleTouch and the tab's disabled flag.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the angle tab. Every event is consumed, so the DOWN and the matching UP both
 * reach this listener.
 */
class AngleTabTouchListener implements View.OnTouchListener {
    private final SubBottomToolBar toolBar;

    AngleTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The tool is dispatched on DOWN, whether or not the release later leads to a
                // click callback.
                toolBar.dispatchTool(toolBar.angleTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // onAngleTabClicked runs only when handleTouch returns false, a listener is set
                // and the tab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.angleTab)
                        && toolBar.listener != null
                        && !toolBar.angleTab.disabled) {
                    // A disabled tab can still be dispatched on DOWN, but it never produces a
                    // click callback.
                    toolBar.listener.onAngleTabClicked();
                }
                break;
        }
        return true;
    }
}
