/*
 * Touch handler for unitItem13 in SubEditToolBar. DOWN applies its group selection with 3. UP
 * reports unit 13 when handleTouch returns false and a listener exists.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class UnitItem13Listener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	UnitItem13Listener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.unitItem13, true, 3);
				break;
			case MotionEvent.ACTION_UP:
				// The same 3 goes to handleTouch as to applyGroupSelection above.
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.unitItem13, 3))
					if (toolBar.listener != null)
						toolBar.listener.onUnitClicked(13);
				break;
		}
		return true;
	}
}
