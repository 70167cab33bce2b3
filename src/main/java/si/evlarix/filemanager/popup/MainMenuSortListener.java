/*
 * Click handler for the main menu's sort entry. It closes the popup, then calls onSort if a menu
 * listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class MainMenuSortListener implements View.OnClickListener {

    final MainMenuPopup popup;

    MainMenuSortListener(MainMenuPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.menuListener != null) {
            popup.menuListener.onSort();
        }
    }
}
