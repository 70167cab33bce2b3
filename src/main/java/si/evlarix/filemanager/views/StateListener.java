/*
 * Callback for the moment the content view is on screen.
 */
package si.evlarix.filemanager.views;

/**
 * Told once the content view is on screen.
 */
public interface StateListener {
    void onShown();
}
