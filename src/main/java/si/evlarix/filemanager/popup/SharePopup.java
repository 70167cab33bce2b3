/*
 * Builds a full-width share popup from the popup_share layout with two panels, shareViews and
 * shareAsViews. Each button gets a small handler that closes the popup and forwards to the
 * package-private shareListener. The mail handler is the exception: when share targets exist, it
 * switches panels instead. Up to two ShareTarget entries fill the two share-as buttons. The
 * open-with button starts hidden and appears only through setOpenWithVisible(true), and only if
 * the constructor allowed it.
 */
package si.evlarix.filemanager.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import si.evlarix.filemanager.StateBgButton;
import si.evlarix.filemanager.ViewIds;
import si.evlarix.filemanager.LayoutIds;

public class SharePopup extends FullWidthPopup {
    @SuppressWarnings("unused")
    private static final String TAG = SharePopup.class.getSimpleName();
    final int delayMs = 500;
    /**
     * Read by every handler at click time. When null, a tap only closes the popup, or only
     * switches panels for mail with targets.
     */
    ShareListener shareListener;
    /**
     * Main button panel; the mail handler hides it when there are share targets.
     */
    View shareViews;
    /**
     * Panel with the share-as buttons; the mail handler makes it visible.
     */
    View shareAsViews;
    private View contentView;
    /**
     * Gate for setOpenWithVisible: when the constructor passes false, the open-with button can
     * never be shown.
     */
    private boolean openWithEnabled = true;
    private View openWithButton;

    public SharePopup(Context context, ShareTarget[] shares, boolean openWithEnabled) {
        super(LayoutInflater.from(context).inflate(LayoutIds.popup_share, null));

        this.openWithEnabled = openWithEnabled;

        contentView = getContentView();

        shareViews = contentView.findViewById(ViewIds.popup_shareViews);

        shareAsViews = contentView.findViewById(ViewIds.popup_shareAsViews);

        contentView.findViewById(ViewIds.popup_mailBtn).setOnClickListener(new ShareMailListener(this, shares));

        contentView.findViewById(ViewIds.popup_GalleryBtn).setOnClickListener(new ShareGalleryListener(this));

        // A null or empty array leaves both share-as buttons as the layout defines them, with no
        // click handler set here.
        if (shares != null) {
            StateBgButton button;
            if (shares.length > 0) {
                // label and iconRes are resource ids; the icon goes in the top slot, above the
                // text.
                button = (StateBgButton) contentView.findViewById(ViewIds.popup_shareAs0);
                button.setText(shares[0].label);
                button.setCompoundDrawablesWithIntrinsicBounds(0, shares[0].iconRes, 0, 0);
                button.setOnClickListener(new ShareAs0Listener(this));
            }

            // With exactly one target, only shareAs0 is filled; any target past the second is
            // never shown.
            if (shares.length > 1) {
                button = (StateBgButton) contentView.findViewById(ViewIds.popup_shareAs1);
                button.setText(shares[1].label);
                button.setCompoundDrawablesWithIntrinsicBounds(0, shares[1].iconRes, 0, 0);
                button.setOnClickListener(new ShareAs1Listener(this));
            }
        }

        // Kept in a field so setOpenWithVisible can toggle it after construction.
        openWithButton = contentView.findViewById(ViewIds.popup_OpenWithBtn);
        openWithButton.setOnClickListener(new OpenWithListener(this));

        // Both open-in buttons report onOpenWith, the same callback as the open-with button.
        contentView.findViewById(ViewIds.open_in_image).setOnClickListener(new OpenInImageListener(this));
        contentView.findViewById(ViewIds.open_in_text).setOnClickListener(new OpenInTextListener(this));

        // Starts hidden even when openWithEnabled is true; callers opt in afterwards.
        setOpenWithVisible(false);
    }

    /**
     * Shows the button only when both the argument and the constructor flag are true. For example,
     * setOpenWithVisible(true) with openWithEnabled false still gives GONE.
     */
    public void setOpenWithVisible(boolean visible) {
        if (visible && openWithEnabled) {
            openWithButton.setVisibility(View.VISIBLE);
        } else {
            openWithButton.setVisibility(View.GONE);
        }
    }

    public void setShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }
}
