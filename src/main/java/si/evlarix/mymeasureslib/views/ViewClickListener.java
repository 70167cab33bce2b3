package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press selects the view item. Release calls onViewClick unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class ViewClickListener implements View.OnTouchListener {
    final BottomToolBar toolBar;

    ViewClickListener(BottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.selectItem(toolBar.viewItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.viewItem) && toolBar.listener != null && !toolBar.viewItem.locked) {
                    toolBar.listener.onViewClick();
                }
                break;
        }
        return true;
    }
}
