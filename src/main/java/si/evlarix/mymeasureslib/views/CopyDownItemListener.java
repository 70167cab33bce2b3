/*
 * Handles the copy-down item of a SubEditToolBar. DOWN highlights it through applyGroupSelection,
 * and UP reports onCopySelected(2) when handleTouch returns false and a listener is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.MotionEvent;
import android.view.View;

class CopyDownItemListener implements View.OnTouchListener {
	final SubEditToolBar toolBar;

	CopyDownItemListener(SubEditToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.copyDownItem, true, -1);
				break;
			case MotionEvent.ACTION_UP:
				if (!SubEditToolBar.handleTouch(toolBar, event, toolBar.copyDownItem, -1))
					if (toolBar.listener != null)
						try {
							// 2 is this item's code. Copy left passes 0, copy up 1 and copy right
							// 3.
							toolBar.listener.onCopySelected(2);
						} catch (CloneNotSupportedException e) {
						}
				SubEditToolBar.applyGroupSelection(toolBar, toolBar.copyDownItem, false, -1);
				break;
		}
		return true;
	}
}
