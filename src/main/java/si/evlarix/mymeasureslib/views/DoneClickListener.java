package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press selects the done item. Release calls onDoneClick unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class DoneClickListener implements View.OnTouchListener  {
    final BottomToolBar toolBar;

    DoneClickListener(BottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.selectItem(toolBar.doneItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.doneItem) && toolBar.listener != null && !toolBar.doneItem.locked) {
                    toolBar.listener.onDoneClick();
                }
                break;
        }
        return true;
    }
}
