package si.evlarix.mymeasurescommon;

import java.io.File;
import java.util.List;

import si.evlarix.filemanager.FileUtils;

/**
 * Exports files for mailing and blocks its background thread until the mail step is done.
 */
class ShareFilesTask implements Runnable {
    final BaseViewerActivity activity;
    final List files;
    boolean done;

    ShareFilesTask(BaseViewerActivity activity, List files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public void run() {
        // The JPEGs go to a folder of the app's cache named after the time of the export.
        File destinationFolder = new File(activity.getCacheDir(), FileUtils.formatDate(System.currentTimeMillis()));
        destinationFolder.mkdirs();

        MeasuresExporter.exportAsync(activity, files, destinationFolder.getAbsolutePath(), new ShareFilesListener(this));

        // Waits on the list until ShareFilesListener sets done after mailing.
        synchronized (files) {
            while (!done) {
                try {
                    files.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
