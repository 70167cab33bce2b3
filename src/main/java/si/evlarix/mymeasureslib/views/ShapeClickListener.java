package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the shape item. Release calls onStyleTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class ShapeClickListener implements View.OnTouchListener {
    final EditToolBar toolBar;

    ShapeClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.shapeItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.shapeItem) && toolBar.listener != null && !toolBar.shapeItem.locked) {
                    toolBar.listener.onStyleTool();
                }
                break;
        }
        return true;
    }
}
