/*
 * Three callbacks for one FileDownloader job: progress updates, a validity check of the finished
 * file, then the result.
 */
package si.evlarix.filemanager.utils;

/**
 * Told by FileDownloader on the main thread how a copy or download goes. isValid runs on the
 * worker thread, before onDone.
 */
public interface DownloadCallback {
    /**
     * @param percent done part, 0..1
     */
    void onProgress(float percent);

    boolean isValid(String path);

    void onDone(boolean success);
}
