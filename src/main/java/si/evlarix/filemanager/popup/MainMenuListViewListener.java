/*
 * Click handler for the main menu's list/grid view entry. It closes the popup, then calls
 * onListViewChanged if a menu listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class MainMenuListViewListener implements View.OnClickListener {

    final MainMenuPopup popup;

    MainMenuListViewListener(MainMenuPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.menuListener != null) {
            popup.menuListener.onListViewChanged();
        }
    }
}
