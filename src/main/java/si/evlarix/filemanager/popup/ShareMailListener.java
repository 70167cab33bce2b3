/*
 * Handles SharePopup's mail button. When share targets exist, it switches to the share-as panel
 * and leaves the popup open.
 */
package si.evlarix.filemanager.popup;

import android.view.View;

class ShareMailListener implements View.OnClickListener {

    final SharePopup popup;
    final ShareTarget[] shares;

    ShareMailListener(SharePopup popup, ShareTarget[] shares) {
        this.popup = popup;
        this.shares = shares;
    }


    @Override
    public void onClick(View view) {

        // Uses the same test SharePopup uses to fill shareAs0, so this panel opens only when at
        // least one share-as button is set up. A null or empty array closes the popup and reports
        // mail.
        if (shares != null && shares.length > 0) {
            popup.shareAsViews.setVisibility(View.VISIBLE);
            popup.shareViews.setVisibility(View.GONE);
        } else {
            popup.dismiss();
            if (popup.shareListener != null) {
                popup.shareListener.onMailShare();
            }
        }
    }
}
