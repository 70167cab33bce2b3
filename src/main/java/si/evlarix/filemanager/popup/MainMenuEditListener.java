/*
 * Click handler for the main menu's edit-settings entry. It closes the popup first, then calls
 * onEditSettings if a menu listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class MainMenuEditListener implements View.OnClickListener {

    final MainMenuPopup popup;

    MainMenuEditListener(MainMenuPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.menuListener != null) {
            popup.menuListener.onEditSettings();
        }
    }
}
