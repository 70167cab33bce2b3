/*
 * Touch handler for rectShape1Item in SubEditToolBar. DOWN applies its group selection with -1 as
 * the last argument. UP reports shape 10 through onShapeSelected when the instance handleTouch
 * returns false.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * First rect shape key, with index 10. It follows arrows 0–6 and angles 7–9.
 */
class RectShape1ItemListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    RectShape1ItemListener(SubEditToolBar toolBar) { this.toolBar = toolBar; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Called only on DOWN. Nothing on UP reverses it.
                toolBar.applyGroupSelection(toolBar.rectShape1Item, true, -1);
                break;
            case MotionEvent.ACTION_UP:
                // The same -1 goes to applyGroupSelection and to handleTouch, so both calls get
                // the same third argument.
                if (!toolBar.handleTouch(event, toolBar.rectShape1Item, -1)) {
                    if (toolBar.listener != null) toolBar.listener.onShapeSelected(10);
                }
                break;
        }
        return true;
    }
}
