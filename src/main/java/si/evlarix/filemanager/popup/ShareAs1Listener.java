/*
 * Click handler for the second share-as button. It closes the popup, then calls onShareAs1 if a
 * share listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class ShareAs1Listener implements View.OnClickListener {

    final SharePopup popup;

    ShareAs1Listener(SharePopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.shareListener != null) {
            popup.shareListener.onShareAs1();
        }
    }
}
