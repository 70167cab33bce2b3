/*
 * Touch handler for the square tab of SubBottomToolBar. DOWN always calls dispatchTool(squareTab,
 * true). UP may report the click to the listener.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the square tab. All events are consumed, so the DOWN and the UP of one gesture
 * both land here.
 */
class SquareTabTouchListener implements View.OnTouchListener {
    private final SubBottomToolBar toolBar;

    SquareTabTouchListener(SubBottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The press is dispatched even for a disabled tab; the disabled flag gates only
                // the UP callback.
                toolBar.dispatchTool(toolBar.squareTab, true);
                break;

            case MotionEvent.ACTION_UP:
                // onSquareTabClicked fires only if handleTouch returns false, the listener is set
                // and squareTab is not disabled.
                if (!toolBar.handleTouch(event, toolBar.squareTab)
                        && toolBar.listener != null
                        && !toolBar.squareTab.disabled) {
                    toolBar.listener.onSquareTabClicked();
                }
                break;
        }
        // Returning true also swallows CANCEL and MOVE, which do nothing here, so no other
        // listener sees this gesture.
        return true;
    }
}
