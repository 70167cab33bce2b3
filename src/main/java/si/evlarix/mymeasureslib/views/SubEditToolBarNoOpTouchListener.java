package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * No-op touch listener — absorbs all touches without doing anything.
 */
class SubEditToolBarNoOpTouchListener implements View.OnTouchListener {
    private final SubEditToolBar toolBar;

    SubEditToolBarNoOpTouchListener(SubEditToolBar toolBar) {
        this.toolBar = toolBar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the DOWN, so the rest of the gesture is swallowed here as well.
        return true;
    }
}
