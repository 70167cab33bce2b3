package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press refreshes the done item. Release calls onCloseTool unless handleTouch consumed it, no
 * listener is set, or the item is locked.
 */
class EditDoneClickListener implements View.OnTouchListener  {
    final EditToolBar toolBar;

    EditDoneClickListener(EditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking with 255 drops the pointer index bits, so only the action code is compared.
        // Returning true keeps the gesture's later events coming here.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                toolBar.refreshItem(toolBar.doneItem, true);
                break;
            case MotionEvent.ACTION_UP:
                if(!toolBar.handleTouch(event, toolBar.doneItem) && toolBar.listener != null && !toolBar.doneItem.locked) {
                    toolBar.listener.onCloseTool();
                }
                break;
        }
        return true;
    }
}
