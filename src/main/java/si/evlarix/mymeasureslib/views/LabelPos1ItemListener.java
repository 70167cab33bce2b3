/*
 * Handles the labelPos1 item of a SubEditToolBar. DOWN highlights it with applyGroupSelection, and
 * UP reports onObjectDataUpdated(2) if handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class LabelPos1ItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	LabelPos1ItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.labelPos1Item, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				// -1 is passed unchanged, as in the DOWN call, and the selection stays set.
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.labelPos1Item, -1))
					if (toolBar.listener != null)
						toolBar.listener.onObjectDataUpdated(2);
				break;
		}
		return true;
	}
}
