/*
 * Touch handler for unitItem16 in SubEditToolBar. DOWN applies its group selection with 4. UP
 * calls onUnitClicked(16) when handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnitItem16Listener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	UnitItem16Listener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// 4 is shared with unitItem17, unitItem18 and unitItem18Alt.
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.unitItem16, true, 4);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.unitItem16, 4))
					if (toolBar.listener != null)
						toolBar.listener.onUnitClicked(16);
				break;
		}
		return true;
	}
}
