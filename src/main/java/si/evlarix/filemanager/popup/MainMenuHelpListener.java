/*
 * Click handler for the main menu's help entry. It closes the popup first, then calls onHelp if a
 * menu listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class MainMenuHelpListener implements View.OnClickListener {

    final MainMenuPopup popup;

    MainMenuHelpListener(MainMenuPopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.menuListener != null) {
            popup.menuListener.onHelp();
        }
    }
}
