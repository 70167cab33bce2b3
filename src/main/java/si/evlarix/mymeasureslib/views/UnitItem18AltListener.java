/*
 * Touch handler for unitItem18Alt in SubEditToolBar. DOWN applies its group selection with 4. UP
 * sends onUnitClicked when handleTouch returns false and a listener exists.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnitItem18AltListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	UnitItem18AltListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.unitItem18Alt, true, 4);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.unitItem18Alt, 4))
					if (toolBar.listener != null)
						toolBar.listener.onUnitClicked(19);
				break;
		}
		return true;
	}
}
