/*
 * Click handler for the main menu's option-settings entry. It closes the popup, then calls
 * onOptionSettings if a menu listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class MainMenuOptionsListener implements View.OnClickListener {

    final MainMenuPopup popup;

    MainMenuOptionsListener(MainMenuPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.menuListener != null) {
            popup.menuListener.onOptionSettings();
        }
    }
}
