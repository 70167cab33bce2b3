/*
 * Turns touches on the toolbar's anglePosCenterItem into a position choice. A press marks the item
 * through applyGroupSelection, and a release reports position 0 to the toolbar's listener.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class AnglePosCenterItemListener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    AnglePosCenterItemListener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking strips the pointer index bits. Secondary-pointer, move and cancel actions match
        // no case, so they are consumed and ignored.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.anglePosCenterItem, true, -1);
                break;
            }
            // Position 0 is sent only if handleTouch returns false for this release and a listener
            // is set.
            case MotionEvent.ACTION_UP: {
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.anglePosCenterItem, -1))
                    if (toolBar.listener != null)
                        toolBar.listener.onPositionSelected(0);
                break;
            }
        }

        // Returning true consumes every event, so later events of the gesture keep arriving here.
        return true;
    }
}
