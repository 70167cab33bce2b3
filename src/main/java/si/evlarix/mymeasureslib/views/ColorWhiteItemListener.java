/*
 * Reports color 7 for colorWhiteItem. The press marks the item via applyGroupSelection, and the
 * release calls onColorSelected(7) when handleTouch leaves it unhandled and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class ColorWhiteItemListener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    ColorWhiteItemListener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Masking leaves only the action code for the switch.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.colorWhiteItem, true, -1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // If the listener is null, the release does nothing beyond handleTouch.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.colorWhiteItem, -1))
                    if (toolBar.listener != null)
                        toolBar.listener.onColorSelected(7);
                break;
            }
        }

        // The event is always consumed.
        return true;
    }
}
