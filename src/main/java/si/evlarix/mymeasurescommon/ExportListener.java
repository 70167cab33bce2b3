/*
 * Export callbacks: progress as the current file out of all files, then the exported paths.
 */
package si.evlarix.mymeasurescommon;

public interface ExportListener {
    public void onProgress(int currentFile, int allFilesCount);

    public void onFinished(String[] exportedFiles);
}
