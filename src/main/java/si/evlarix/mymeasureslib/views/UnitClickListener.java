package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the unit item. Release calls onUnitTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class UnitClickListener implements View.OnTouchListener {
    final EditToolBar toolBar;

    UnitClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.unitItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.unitItem) && toolBar.listener != null && !toolBar.unitItem.locked) {
                    toolBar.listener.onUnitTool();
                }
                break;
        }
        return true;
    }
}
