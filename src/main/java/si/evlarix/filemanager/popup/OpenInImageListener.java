/*
 * Click handler for SharePopup's open-in-image button. It closes the popup, then calls onOpenWith
 * if a share listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class OpenInImageListener implements View.OnClickListener {

    final SharePopup popup;

    OpenInImageListener(SharePopup popup) {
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
