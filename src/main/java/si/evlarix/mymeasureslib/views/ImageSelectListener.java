package si.evlarix.mymeasureslib.views;

/**
 * The photo and library buttons of the image source popup.
 */
public interface ImageSelectListener {
    public void onPhotoClick();
    public void onLibraryClick();
}
