/*
 * Reports unit choice 5 for unitItem5. The press marks the item through applyGroupSelection with
 * group value 1, and the release notifies onUnitClicked unless handleTouch takes it.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnitItem5Listener implements View.OnTouchListener {
    final SubEditToolBar toolBar;

    UnitItem5Listener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the base action code is compared, after the pointer bits are masked off.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                SubEditToolBar.applyGroupSelection(toolBar, toolBar.unitItem5, true, 1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // onUnitClicked(5) runs only when handleTouch returns false.
                if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.unitItem5, 1))
                    if (toolBar.listener != null)
                        toolBar.listener.onUnitClicked(5);
                break;
            }
        }

        // Every action returns true.
        return true;
    }
}
