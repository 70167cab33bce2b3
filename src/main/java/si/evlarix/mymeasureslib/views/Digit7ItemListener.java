/*
 * Handles the 7 key of a SubEditToolBar. DOWN highlights digit7Item, and UP reports
 * onDigitAdded(7) if handleTouch returns false and a listener is set, then clears the highlight.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class Digit7ItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	Digit7ItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit7Item, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.digit7Item, -1))
					if (toolBar.listener != null)
						toolBar.listener.onDigitAdded(7);
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit7Item, false, -1);
				break;
		}
		// true is returned for every action, so MOVE events are consumed with no effect.
		return true;
	}
}
