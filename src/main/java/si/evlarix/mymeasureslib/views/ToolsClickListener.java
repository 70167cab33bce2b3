package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the tools item. Release calls onFractionTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class ToolsClickListener implements View.OnTouchListener {
    final EditToolBar toolBar;

    ToolsClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.toolsItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.toolsItem) && toolBar.listener != null && !toolBar.toolsItem.locked) {
                    toolBar.listener.onFractionTool();
                }
                break;
        }
        return true;
    }
}
