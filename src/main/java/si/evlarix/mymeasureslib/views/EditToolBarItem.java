package si.evlarix.mymeasureslib.views;

import android.view.View;

/**
 * EditToolBarItem: element orodne vrstice EditToolBar z ikonami in poslušalcem dotikov
 */
public class EditToolBarItem {
    /**
     * Holds icon ids and state for one EditToolBar entry. Items start unselected and unlocked.
     */
    final EditToolBar toolBar;
    int normalIconRes, selectedIconRes, pressedIconRes, disabledIconRes;
    boolean selected, locked, toggleable, sticky;
    View.OnTouchListener touchListener;

    public EditToolBarItem(EditToolBar toolBar, int normalIconRes,
                           int selectedIconRes, int pressedIconRes, int disabledIconRes,
                           boolean toggleable, boolean sticky, View.OnTouchListener touchListener) {
        this.toolBar = toolBar;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.pressedIconRes = pressedIconRes;
        this.disabledIconRes = disabledIconRes;
        this.toggleable = toggleable;
        this.sticky = sticky;
        this.locked = false;

        this.touchListener = touchListener;
        this.selected = false;
    }

    /**
     * Passing -1 keeps the current icon. The selection is always reset afterwards.
     */
    public void updateIcons(int normalIconRes, int selectedIconRes, int pressedIconRes,  int disabledIconRes) {
        if (normalIconRes != -1)
            this.normalIconRes = normalIconRes;

        if (selectedIconRes != -1)
            this.selectedIconRes = selectedIconRes;

        if (pressedIconRes != -1)
            this.pressedIconRes = pressedIconRes;

        if (disabledIconRes != -1)
            this.disabledIconRes = disabledIconRes;

        reset();
    }

    /**
     * The bar's selectedItem is cleared unconditionally, even if another item was the selected
     * one.
     */
    public void reset() {
        toolBar.selectedItem = null;
        selected = false;
    }
}
