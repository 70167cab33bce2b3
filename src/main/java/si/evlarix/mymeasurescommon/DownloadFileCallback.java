/*
 * Receives the progress and the result of a URL download started by importOpenedFile. Progress
 * fractions become percent on the activity's dialog; for example, 0.42 shows as 42. isValid
 * accepts only files MeasureFile reads as valid and logs the check. onDone registers the file
 * under its reserved name or shows the invalid-file dialog, and closes the progress dialog in both
 * cases.
 */
package si.evlarix.mymeasurescommon;

import android.util.Log;

import si.evlarix.filemanager.utils.DownloadCallback;
import si.evlarix.filemanager.model.Utils;
import si.evlarix.mymeasureslib.utils.MeasureFile;

class DownloadFileCallback implements DownloadCallback {
    final BaseViewerActivity activity;
    final String name;

    DownloadFileCallback(BaseViewerActivity activity, String name) {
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
        boolean ok = mf.isValidFile();
        Log.e(BaseViewerActivity.TAG, "downloadFileCheck " + path + " valid:" + ok);
        return ok;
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
