package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press selects the share item. Release calls onShareClick unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class ShareClickListener implements View.OnTouchListener  {
    final BottomToolBar toolBar;

    ShareClickListener(BottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.selectItem(toolBar.shareItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.shareItem) && toolBar.listener != null && !toolBar.shareItem.locked) {
                    toolBar.listener.onShareClick();
                }
                break;
        }
        return true;
    }
}
