/*
 * Runs an export of file elements as an AsyncTask. On the worker thread,
 * MeasuresExporter.exportRecursive fills exportedPaths and reports each processed file back
 * through onFileProcessed. onPostExecute then logs the elapsed time and hands the paths to the
 * listener as an array. The constructor counts the files and reports 0 of that total right away,
 * on the constructing thread.
 */
package si.evlarix.mymeasurescommon;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.FileUtils;

class ExportTask extends AsyncTask<Void, Void, Void> {
    Context context;
    List<FileElement> files;
    ArrayList<String> exportedPaths;
    String destinationFolder;
    ExportListener listener;
    private int totalFiles;
    private int processedFiles;
    long startTime;

    // called by MeasuresExporter for each processed file
    static void onFileProcessed(ExportTask task) {
        task.incrementProgress();
    }

    public ExportTask(Context context, List<FileElement> files, String destinationFolder, ExportListener listener) {
        this.context = context;
        this.files = files;
        this.destinationFolder = destinationFolder;
        this.listener = listener;
        totalFiles = FileUtils.countFiles(files);
        processedFiles = 0;
        if (this.listener != null) {
            this.listener.onProgress(processedFiles, totalFiles);
        }

        Log.e(MeasuresExporter.TAG, "All files to process " + totalFiles);
    }

    protected Void doInBackground(Void... unused) {
        startTime = System.currentTimeMillis();
        exportedPaths = new ArrayList<>();
        MeasuresExporter.exportRecursive(context, files, exportedPaths, destinationFolder, "", 0, this);
        return null;
    }

    private void incrementProgress() {
        processedFiles++;
        if (listener != null) {
            listener.onProgress(processedFiles, totalFiles);
        }
    }

    /**
     * Runs after doInBackground, which is where exportedPaths and startTime are set.
     */
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        Log.e(MeasuresExporter.TAG, "Exported " + exportedPaths.size() + " files in " + (System.currentTimeMillis() - startTime) + "ms");
        for (String path : exportedPaths) {
            Log.e(MeasuresExporter.TAG, path);
        }

        if (listener != null) {
            listener.onFinished(exportedPaths.toArray(new String[exportedPaths.size()]));
        }
    }
}
