/*
 * Label and icon resource ids for one of SharePopup's share-as buttons.
 */
package si.evlarix.filemanager.popup;

public class ShareTarget {
    int label;
    int iconRes;

    public ShareTarget(int label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }
}
