package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the image item. Release calls onOpacityTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class ImageClickListener implements View.OnTouchListener {

    final EditToolBar toolBar;

    ImageClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.imageItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.imageItem) && toolBar.listener != null && !toolBar.imageItem.locked) {
                    toolBar.listener.onOpacityTool();
                }
                break;
        }
        return true;
    }
}
