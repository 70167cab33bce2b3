package si.evlarix.filemanager.views;

/**
 * Callback that the main view holds for its screen.
 */
public interface BrowserListener {
}
