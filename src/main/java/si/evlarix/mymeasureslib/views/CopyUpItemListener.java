/*
 * Handles the copy-up item of a SubEditToolBar. DOWN highlights it with applyGroupSelection, and
 * UP reports onCopySelected(1) when handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class CopyUpItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	CopyUpItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.copyUpItem, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.copyUpItem, -1))
					if (toolBar.listener != null)
						try {
							toolBar.listener.onCopySelected(1);
						} catch (CloneNotSupportedException e) {
						}
				// Runs even when handleTouch took the event or the listener threw the caught
				// exception, so the DOWN highlight is removed.
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.copyUpItem, false, -1);
				break;
		}
		return true;
	}
}
