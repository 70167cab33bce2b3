package si.evlarix.mymeasurescommon;

import java.util.List;

import si.evlarix.filemanager.FileUtils;

/**
 * Exports files for the gallery and blocks its background thread until they are copied.
 */
class SaveToGalleryTask implements Runnable {
    final BaseViewerActivity activity;
    final List files;

    SaveToGalleryTask(BaseViewerActivity activity, List files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void run() {
        // The folder is named after tomorrow: now plus 24 hours in milliseconds.
        String destinationFolderName = FileUtils.formatDate(System.currentTimeMillis() + 24 * 3600 * 1000);

        MeasuresExporter.exportAsync(activity, files, destinationFolderName, new SaveToGalleryListener(this));

        // Waits on the list until SaveToGalleryListener calls notifyAll after copying.
        synchronized (files) {
            try {
                files.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
