/*
 * Touch handler for the sum tab of SubBottomToolBar. DOWN always dispatches the press through
 * dispatchTool(sumTab, true). UP can call onSumTabClicked.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the sum tab. Returning true on DOWN means this listener also gets the later
 * UP.
 */
class SumTabTouchListener implements View.OnTouchListener {
    private final SubBottomToolBar toolBar;

    SumTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The press goes out even for a disabled sumTab; only the UP callback checks the
                // disabled flag.
                toolBar.dispatchTool(toolBar.sumTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // onSumTabClicked runs only when handleTouch returns false, a listener exists and
                // sumTab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.sumTab)
                        && toolBar.listener != null
                        && !toolBar.sumTab.disabled) {
                    toolBar.listener.onSumTabClicked();
                }
                break;
        }
        // MOVE and CANCEL reach this switch too and change nothing.
        return true;
    }
}
