/*
 * Reports color value 8 through onColorSelected when textColor1Item is released. It uses the same
 * callback as the other color items, after applyGroupSelection has marked the item on press.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class TextColor1ItemListener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    TextColor1ItemListener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            // Group value -1 is passed here and again on release.
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.textColor1Item, true, -1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Skipped when handleTouch returns true or no listener is set.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.textColor1Item, -1))
                    if (toolBar.listener != null)
                        toolBar.listener.onColorSelected(8);
                break;
            }
        }

        // All actions are consumed.
        return true;
    }
}
