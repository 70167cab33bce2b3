package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the color item. Release calls onColorTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class ColorClickListener implements View.OnTouchListener  {
    final EditToolBar toolBar;

    ColorClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.colorItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if (!toolBar.handleTouch(event, toolBar.colorItem) && toolBar.listener != null && !toolBar.colorItem.locked) {
                    toolBar.listener.onColorTool();
                }
                break;
        }
        return true;
    }
}
