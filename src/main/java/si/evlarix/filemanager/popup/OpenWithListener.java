/*
 * Click handler for SharePopup's open-with button. It closes the popup, then calls onOpenWith if a
 * share listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class OpenWithListener implements View.OnClickListener {

    final SharePopup popup;

    OpenWithListener(SharePopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.shareListener != null) {
            popup.shareListener.onOpenWith();
        }
    }
}
