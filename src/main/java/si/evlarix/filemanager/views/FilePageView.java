/*
 * Page of the open folder whose refresh rebuilds all its tiles.
 */
package si.evlarix.filemanager.views;

/**
 * A page of the open folder's items.
 */
public class FilePageView extends FileListView {
    public void refresh() {
        populate();
    }
}
