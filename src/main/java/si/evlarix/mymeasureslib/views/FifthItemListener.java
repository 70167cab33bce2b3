/*
 * Handles the fifth item of a SubEditToolBar. DOWN highlights it, and UP reports onFractionSet(5)
 * if handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class FifthItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	FifthItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.fifthItem, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				// Across these items, half passes 2, fourth 4, fifth 5 and eighth 8.
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.fifthItem, -1))
					if (toolBar.listener != null)
						toolBar.listener.onFractionSet(5);
				break;
		}
		return true;
	}
}
