/*
 * State of one BottomToolBar item: a text id, three icon resource ids, flags and a touch listener.
 * updateIcons swaps resources selectively and then calls reset. reset clears both this item's
 * selection and the active item of the tool bar.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

/**
 * One item of the bottom tool bar. checkEnabled items are locked while nothing can be undone.
 */
public class ToolItem {
	final BottomToolBar toolBar;
	int text, iconRes, pressedIconRes, disabledIconRes;
	boolean showDivider, checkEnabled, locked, selected, actionOnly;
	View.OnTouchListener touchListener;

	public ToolItem(BottomToolBar toolBar, int text, int iconRes, int pressedIconRes, int disabledIconRes,
			boolean showDivider, boolean checkEnabled, View.OnTouchListener touchListener) {
		this.toolBar = toolBar;
		this.text = text;
		this.iconRes = iconRes;
		this.pressedIconRes = pressedIconRes;
		this.disabledIconRes = disabledIconRes;
		this.showDivider = showDivider;
		this.checkEnabled = checkEnabled;
		this.touchListener = touchListener;
	}

	/**
	 * Passing -1 keeps the current value. The selection is always reset afterwards.
	 */
	public void updateIcons(int text, int iconRes, int pressedIconRes, int disabledIconRes) {
		// Because -1 means keep, -1 itself can never be stored through this method. For example,
		// updateIcons(-1, x, -1, -1) changes only iconRes.
		if (text != -1)
			this.text = text;
		if (iconRes != -1)
			this.iconRes = iconRes;
		if (pressedIconRes != -1)
			this.pressedIconRes = pressedIconRes;
		if (disabledIconRes != -1)
			this.disabledIconRes = disabledIconRes;
		// reset runs even when every argument is -1, so this call also drops the selection.
		reset();
	}

	public void reset() {
		// activeItem is cleared whichever item it points at, not only when it is this one.
		toolBar.activeItem = null;
		selected = false;
	}
}
