package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class Digit2ItemListener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    Digit2ItemListener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit2Item, true, -1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // onDigitAdded(2) runs only when handleTouch returns false, but the deselect
                // below runs in every case.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.digit2Item, -1))
                    if (toolBar.listener != null)
                        toolBar.listener.onDigitAdded(2);
                // the digit button does not stay selected after release
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit2Item, false, -1);
                break;
            }
        }

        // If ACTION_DOWN returned false, ACTION_UP would never arrive and the digit would stay
        // selected.
        return true;
    }
}
