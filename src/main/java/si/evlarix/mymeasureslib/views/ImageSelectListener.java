package si.evlarix.mymeasureslib.views;

/**
 * Confirm and cancel outcomes of an image selection view.
 */
public interface ImageSelectListener {
    public void onConfirm();
    public void onCancel();
}
