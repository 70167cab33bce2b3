/*
 * Holds one EditToolBar button's label and icon resource ids, its flags and its touch listener,
 * and lets its icons be swapped. It works on the owning toolbar's shared selectedItem field, so
 * updating or resetting any item clears the toolbar's selection, not only this item's.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

/**
 * EditToolBarItem: element orodne vrstice EditToolBar z ikonami in poslušalcem dotikov
 */
public class EditToolBarItem {
    final EditToolBar toolBar;
    int labelRes, iconRes, pressedIconRes, disabledIconRes;
    boolean selected, locked, showDivider, checkEnabled;
    View.OnTouchListener touchListener;

    public EditToolBarItem(EditToolBar toolBar, int labelRes,
                           int iconRes, int pressedIconRes, int disabledIconRes,
                           boolean showDivider, boolean checkEnabled, View.OnTouchListener touchListener) {
        this.toolBar = toolBar;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.pressedIconRes = pressedIconRes;
        this.disabledIconRes = disabledIconRes;
        this.showDivider = showDivider;
        this.checkEnabled = checkEnabled;
        this.locked = false;

        this.touchListener = touchListener;
        this.selected = false;
    }

    /**
     * Passing -1 for any id keeps the current value, e.g. updateIcons(-1, newIcon, -1, -1) swaps
     * only the normal icon; the item always ends up deselected afterwards.
     */
    public void updateIcons(int labelRes, int iconRes, int pressedIconRes,  int disabledIconRes) {
        if (labelRes != -1)
            this.labelRes = labelRes;

        if (iconRes != -1)
            this.iconRes = iconRes;

        if (pressedIconRes != -1)
            this.pressedIconRes = pressedIconRes;

        if (disabledIconRes != -1)
            this.disabledIconRes = disabledIconRes;

        reset();
    }

    public void reset() {
        toolBar.selectedItem = null;
        selected = false;
    }
}
