/*
 * Reports color value 11 for textColor4Item. A press marks the item via applyGroupSelection, and a
 * release calls onColorSelected(11) on the listener when handleTouch does not handle it.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class TextColor4ItemListener implements View.OnTouchListener {
    /**
     * The owning toolbar supplies the item, the listener and the static helpers.
     */
    final SubEditToolBar toolBar;

    TextColor4ItemListener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.textColor4Item, true, -1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Press and release pass the same item and group value -1.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.textColor4Item, -1))
                    if (toolBar.listener != null)
                        toolBar.listener.onColorSelected(11);
                break;
            }
        }

        // True consumes the event whatever its action.
        return true;
    }
}
