/*
 * Holds the mutable state that SubEditToolBarItemView draws from: label and icon resource ids,
 * display flags, selection, visibility and the touch listener installed on the cell.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

/**
 * One key of the sub edit tool bar: a label, a normal and a selected icon, which of them show, and
 * its touch listener. Keys start visible, enabled and unselected.
 */
public class ToolBarItem {
	final SubEditToolBar toolBar;
	int labelRes, iconRes, selectedIconRes;
	boolean hasIcon, hasText, showDivider;
	/**
	 * The item view shows a key whose visible flag is false as INVISIBLE, so it keeps its place in
	 * the row.
	 */
	boolean selected, visible = true, enabled = true;
	/**
	 * Installed on the cell on each update; null leaves the cell without a touch listener.
	 */
	View.OnTouchListener touchListener;

	public ToolBarItem(SubEditToolBar toolBar, int labelRes, int iconRes, int selectedIconRes,
			boolean hasIcon, boolean hasText, boolean showDivider, View.OnTouchListener touchListener) {
		this.toolBar = toolBar;
		this.labelRes = labelRes;
		this.iconRes = iconRes;
		this.selectedIconRes = selectedIconRes;
		this.hasIcon = hasIcon;
		this.hasText = hasText;
		this.showDivider = showDivider;
		this.touchListener = touchListener;
	}
}
