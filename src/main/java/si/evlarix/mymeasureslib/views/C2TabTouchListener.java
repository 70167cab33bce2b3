/*
 * Routes c2Tab touches on a SubBottomToolBar. DOWN always calls dispatchTool with true, and UP
 * reports onC2TabClicked to the toolbar listener when the conditions below hold.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for c2Tab. It consumes every event, so the UP after a DOWN is delivered here.
 */
class C2TabTouchListener implements View.OnTouchListener {
    /**
     * Toolbar whose c2Tab, listener, dispatchTool and handleTouch are read on each event.
     */
    private final SubBottomToolBar toolBar;

    C2TabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // DOWN dispatches even for a disabled tab. The disabled check applies only to the
                // UP callback.
                toolBar.dispatchTool(toolBar.c2Tab, true);
                break;

            case MotionEvent.ACTION_UP:
                // onC2TabClicked runs only if handleTouch returns false, a listener is set and
                // c2Tab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.c2Tab)
                        && toolBar.listener != null
                        && !toolBar.c2Tab.disabled) {
                    toolBar.listener.onC2TabClicked();
                }
                break;
        }
        return true;
    }
}
