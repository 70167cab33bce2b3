/*
 * Selects the arrow tool through dispatchTool on press, and on release calls onArrowTabClicked
 * unless handleTouch returns true or the tab is already selected.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class ArrowTabTouchListener implements View.OnTouchListener {
    final SubBottomToolBar owner;

    ArrowTabTouchListener(SubBottomToolBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch variants still match DOWN and UP.
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // The tool is dispatched on DOWN, before it is known whether the release will
                // count as a click.
                owner.dispatchTool(owner.arrowTab, true);
                break;
            case MotionEvent.ACTION_UP:
                // On UP, the tool fires only if the touch ended inside the button and its tab
                // isn't already selected. Returning true keeps the whole gesture.
                if (!owner.handleTouch(event, owner.arrowTab)) {
                    if (owner.listener != null && !owner.arrowTab.selected)
                        owner.listener.onArrowTabClicked();
                }
                break;
        }
        return true;
    }
}
