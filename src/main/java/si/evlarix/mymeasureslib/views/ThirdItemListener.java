/*
 * Touch handler for thirdItem in SubEditToolBar. DOWN applies its group selection through the
 * static form with -1. UP calls onFractionSet(3) when handleTouch returns false and a listener
 * exists.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class ThirdItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	ThirdItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.thirdItem, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.thirdItem, -1))
					if (toolBar.listener != null)
						toolBar.listener.onFractionSet(3);
				break;
		}
		// Returning true for every action keeps the whole gesture on this key, including MOVE and
		// CANCEL, which do nothing.
		return true;
	}
}
