/*
 * Receives the progress and the result of copying an opened file's stream into the app's folder,
 * started by importOpenedFile. Progress is shown in percent, and only valid measure files are
 * accepted. On completion the file is registered in the root folder, or the invalid-file dialog is
 * shown, and the progress dialog closes in both cases.
 */
package si.evlarix.mymeasurescommon;

import si.evlarix.filemanager.utils.DownloadCallback;
import si.evlarix.filemanager.model.Utils;
import si.evlarix.mymeasureslib.utils.MeasureFile;

class ImportFileCallback implements DownloadCallback {
    final BaseViewerActivity activity;
    final String name;

    ImportFileCallback(BaseViewerActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onProgress(float percent) {
        activity.updateProgress(100, 100, (int) (100 * percent), -1, 0);
    }

    @Override
    public boolean isValid(String path) {
        MeasureFile mf = new MeasureFile(activity, path);
        return mf.isValidFile();
    }

    @Override
    public void onDone(boolean success) {
        if (success) {
            // registered under the name it was written with, in the root folder
            activity.addFileNamed(name, false, name + Utils.createSuffix());
        } else {
            activity.showInvalidFileDialog();
        }

        activity.dismissProgressDialog();
    }
}
