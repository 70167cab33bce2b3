/*
 * Handles touches on the BottomToolBar's unlockItem. A press selects the item through the
 * toolbar's instance method selectItem, and a release reports onUnlockClick only if handleTouch
 * leaves it unhandled, a listener is set and unlockItem.locked is false.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnlockClickListener implements View.OnTouchListener {
    final BottomToolBar toolBar;

    UnlockClickListener(BottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                // It uses the instance helpers of BottomToolBar rather than static ones.
                toolBar.selectItem(toolBar.unlockItem, true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!toolBar.handleTouch(event, toolBar.unlockItem))
                    if (toolBar.listener != null && !toolBar.unlockItem.locked)
                        toolBar.listener.onUnlockClick();
                break;
            }
        }

        // Every event is consumed.
        return true;
    }
}
