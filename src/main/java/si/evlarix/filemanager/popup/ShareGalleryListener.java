/*
 * Click handler for SharePopup's gallery button. It closes the popup, then calls onGallery if a
 * share listener is set.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class ShareGalleryListener implements View.OnClickListener {

    final SharePopup popup;


    ShareGalleryListener(SharePopup popup) {
        this.popup = popup;
    }


    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.shareListener != null) {
            popup.shareListener.onGallery();
        }
    }
}
