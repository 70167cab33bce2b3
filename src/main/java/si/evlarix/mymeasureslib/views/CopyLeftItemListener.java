/*
 * Handles the copy-left item of a SubEditToolBar. DOWN highlights it through applyGroupSelection,
 * and UP reports onCopySelected(0) when handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class CopyLeftItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	CopyLeftItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.copyLeftItem, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.copyLeftItem, -1))
					if (toolBar.listener != null)
						try {
							toolBar.listener.onCopySelected(0);
						} catch (CloneNotSupportedException e) {
						}
				// This line also runs after a caught CloneNotSupportedException, so the highlight
				// set on DOWN is cleared on every UP.
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.copyLeftItem, false, -1);
				break;
		}
		return true;
	}
}
