/*
 * Callbacks that SharePopup's button handlers invoke, usually right after closing the popup.
 */
package si.evlarix.filemanager.popup;

public interface ShareListener {
    void onMailShare();

    void onShareAs0();

    void onShareAs1();

    void onOpenWith();

    void onGallery();
}
