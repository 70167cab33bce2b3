/*
 * Touch handler for the text tab of SubBottomToolBar. DOWN always calls dispatchTool(textTab,
 * true). UP can end in onTextTabClicked.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the text tab. It consumes every event so that the UP following a DOWN is
 * delivered here.
 */
class TextTabTouchListener implements View.OnTouchListener {
    private final SubBottomToolBar toolBar;

    TextTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The press is dispatched even when textTab is disabled; the disabled flag matters
                // only on UP.
                toolBar.dispatchTool(toolBar.textTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // The click needs three things: handleTouch returns false, a listener exists, and
                // textTab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.textTab)
                        && toolBar.listener != null
                        && !toolBar.textTab.disabled) {
                    toolBar.listener.onTextTabClicked();
                }
                break;
        }
        // CANCEL and MOVE are consumed here with no action.
        return true;
    }
}
