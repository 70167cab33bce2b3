package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class Digit3ItemListener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    Digit3ItemListener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit3Item, true, -1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // onDigitAdded(3) runs only when handleTouch returns false, but the deselect
                // below runs in every case.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.digit3Item, -1))
                    if (toolBar.listener != null)
                        toolBar.listener.onDigitAdded(3);
                // the digit button does not stay selected after release
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit3Item, false, -1);
                break;
            }
        }

        // If ACTION_DOWN returned false, ACTION_UP would never arrive and the digit would stay
        // selected.
        return true;
    }
}
