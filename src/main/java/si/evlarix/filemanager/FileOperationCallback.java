package si.evlarix.filemanager;

/**
 * Told of each top bar button press, and of each operation done on the open folder.
 */
public interface FileOperationCallback {
    void onOperationDone();

    void onTopBarClick(int viewId);
}
