package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the text item. Release calls onPrefixSuffixTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class TextClickListener implements View.OnTouchListener  {
    final EditToolBar toolBar;

    TextClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.textItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.textItem) && toolBar.listener != null && !toolBar.textItem.locked) {
                    toolBar.listener.onPrefixSuffixTool();
                }
                break;
        }
        return true;
    }
}
