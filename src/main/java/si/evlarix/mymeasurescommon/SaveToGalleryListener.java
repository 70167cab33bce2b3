package si.evlarix.mymeasurescommon;

import android.util.Log;

/**
 * Posts export progress to the UI thread, then copies and scans the exported files.
 */
class SaveToGalleryListener implements ExportListener {
    final SaveToGalleryTask task;

    SaveToGalleryListener(SaveToGalleryTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int currentFile, int allFiles) {
        // E.g. 3 of 12 gives 25%; with zero files, 0/0 is NaN and casts to 0.
        task.activity.handler.post(new SaveToGalleryProgressTask(this, (int) (100f * currentFile / allFiles), allFiles, currentFile));
    }

    @Override
    public void onFinished(String[] exportedPaths) {
        try {
            MeasuresExporter.copyAndScan(task.activity, exportedPaths);
            Log.e(BaseViewerActivity.TAG, "Export finished");
        } finally {
            // Notify only after the copy, so the task stays blocked until the files are in place,
            // and also when the copy failed.
            synchronized (task.files) {
                task.done = true;
                task.files.notifyAll();
            }
        }
    }
}
