/*
 * Handles the 5 key of a SubEditToolBar. DOWN highlights digit5Item, and UP reports
 * onDigitAdded(5) if handleTouch returns false and a listener is set, then clears the highlight.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class Digit5ItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	Digit5ItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit5Item, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.digit5Item, -1))
					if (toolBar.listener != null)
						toolBar.listener.onDigitAdded(5);
				// Sits outside the if, so a key highlighted on DOWN is cleared by UP either way.
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.digit5Item, false, -1);
				break;
		}
		return true;
	}
}
