/*
 * Turns one touch gesture on the loupes tab of SubBottomToolBar into a press on DOWN and a click
 * callback on UP. DOWN always calls dispatchTool(loupesTab, true). UP calls onLoupesTabClicked
 * only when the owner's handleTouch returns false.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class LoupesTabTouchListener implements View.OnTouchListener {
    final SubBottomToolBar owner;

    LoupesTabTouchListener(SubBottomToolBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking drops the pointer index bits so multi-touch variants still match DOWN and UP.
        int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
        // MOVE, CANCEL and secondary pointer actions match neither case, so they change nothing
        // here.
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                // This listener never makes a matching dispatchTool(loupesTab, false) call on UP.
                owner.dispatchTool(owner.loupesTab, true);
                break;
            case MotionEvent.ACTION_UP:
                // On UP, the tool fires only inside the button and only if the tab isn't already
                // selected. Returning true keeps the gesture.
                if (!owner.handleTouch(event, owner.loupesTab)) {
                    if (owner.listener != null && !owner.loupesTab.selected)
                        owner.listener.onLoupesTabClicked();
                }
                break;
        }
        return true;
    }
}
