/*
 * Holds the state that one sub-toolbar button is drawn from: resource ids for its title and icons,
 * display flags, and the touch listener to attach. ToolBarItemView reads it in updateView and
 * writes the disabled flag back into it there.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

public class ToolBarItemData {
    final SubBottomToolBar toolBar;

    int title;
    int iconRes;
    int disabledIconRes;
    int selectedIconRes;

    boolean selected;
    boolean showDividers;
    boolean requiresPurchase;

    /**
     * Recomputed from requiresPurchase on every ToolBarItemView.updateView, so the false set in
     * the constructor is soon overwritten.
     */
    boolean disabled;

    View.OnTouchListener touchListener;

    public ToolBarItemData(SubBottomToolBar toolBar, int title, int iconRes, int selectedIconRes, int disabledIconRes,
                           boolean requiresPurchase, boolean showDividers, View.OnTouchListener touchListener) {
        this.toolBar = toolBar;
        this.title = title;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.disabledIconRes = disabledIconRes;
        this.showDividers = showDividers;
        this.requiresPurchase = requiresPurchase;
        this.disabled = false;
        this.touchListener = touchListener;
        this.selected = false;
    }
}
