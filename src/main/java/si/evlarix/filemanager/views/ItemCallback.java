package si.evlarix.filemanager.views;

/**
 * Callback that the file pager holds for page scrolls.
 */
public interface ItemCallback {
}
