/*
 * Touch handler for unitItem11 in SubEditToolBar. DOWN applies its group selection with 2. UP
 * reports onUnitClicked(11) when handleTouch returns false and a listener exists.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnitItem11Listener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	UnitItem11Listener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// 2 is used here and in handleTouch; unitItem11 is the only unit key shown with
				// this value.
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.unitItem11, true, 2);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.unitItem11, 2))
					if (toolBar.listener != null)
						toolBar.listener.onUnitClicked(11);
				break;
		}
		return true;
	}
}
