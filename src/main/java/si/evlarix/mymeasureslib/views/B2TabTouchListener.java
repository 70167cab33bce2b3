/*
 * Turns touches on the b2Tab button of a SubBottomToolBar into tool actions. DOWN passes the tab
 * to dispatchTool with true, and UP may report onB2TabClicked to the toolbar's listener.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class B2TabTouchListener implements View.OnTouchListener {
    final SubBottomToolBar owner;

    B2TabTouchListener(SubBottomToolBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch variants still match DOWN and UP.
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // DOWN always dispatches, before it is known where the finger will lift.
                owner.dispatchTool(owner.b2Tab, true);
                break;
            case MotionEvent.ACTION_UP:
                // On UP, the tool fires only inside the button and only when the tab is not yet
                // selected. Returning true keeps the whole gesture.
                if (!owner.handleTouch(event, owner.b2Tab)) {
                    // This tab checks selected rather than disabled, unlike the c2, erase and
                    // image tabs, so a click on a b2Tab that is already selected is dropped.
                    if (owner.listener != null && !owner.b2Tab.selected)
                        owner.listener.onB2TabClicked();
                }
                break;
        }
        return true;
    }
}
