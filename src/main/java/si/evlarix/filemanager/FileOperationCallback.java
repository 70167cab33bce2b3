package si.evlarix.filemanager;

/**
 * Progress callback for a file operation: one call per step, then onOperationDone at the end.
 */
public interface FileOperationCallback {
    void onOperationDone();

    void onOperationStep(int step);
}
