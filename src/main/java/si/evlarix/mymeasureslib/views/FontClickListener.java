package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the font item. Release calls onFontSizeTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class FontClickListener implements View.OnTouchListener {
    final EditToolBar toolBar;

    FontClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.fontItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.fontItem) && toolBar.listener != null && !toolBar.fontItem.locked) {
                    toolBar.listener.onFontSizeTool();
                }
                break;
        }
        return true;
    }
}
