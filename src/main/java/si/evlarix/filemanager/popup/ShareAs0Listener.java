/*
 * Click handler for the first share-as button. It closes the popup, then calls onShareAs0 if a
 * share listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class ShareAs0Listener implements View.OnClickListener {

    final SharePopup popup;


    ShareAs0Listener(SharePopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.shareListener != null) {
            popup.shareListener.onShareAs0();
        }
    }
}
