package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press selects the undo item. Release calls onUndoClick unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class UndoClickListener implements View.OnTouchListener  {
    final BottomToolBar toolBar;

    UndoClickListener(BottomToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.selectItem(toolBar.undoItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.undoItem) && toolBar.listener != null && !toolBar.undoItem.locked) {
                    toolBar.listener.onUndoClick();
                }
                // Deselects on every release, whether or not undo fired, so undo never stays
                // highlighted.
                toolBar.selectItem(toolBar.undoItem, false);
                break;
        }
        return true;
    }
}
