/*
 * Each call starts its own thread running a Job. The Job streams the input to destPath in 8 KiB
 * chunks, posts progress through a main-looper handler, asks the callback to validate the closed
 * file, and finally posts onDone. download puts an HTTP connection with 15-second timeouts in
 * front of the same Job. On any failure the destination file is deleted before onDone(false) is
 * posted.
 */
package si.evlarix.filemanager.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Copies a stream or downloads a URL into a file on a worker thread. Progress and the result
 * reach the callback on the main thread; a file that fails or is not valid is deleted.
 */
public class FileDownloader {
    private static final String TAG = FileDownloader.class.getSimpleName();
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    public static void copyStream(final InputStream in, final String destPath, final DownloadCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                // No known length, so the only progress sent is the final 1.
                new Job(destPath, callback).run(in, -1);
            }
        }).start();
    }

    public static void download(final String url, final String destPath, final DownloadCallback callback) {
        new Thread(new Runnable() {
            public void run() {
                Job job = new Job(destPath, callback);
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    // Only 2xx codes count as success; for 404, 404 / 100 = 4, so it throws and
                    // reaches finish(false).
                    if (connection.getResponseCode() / 100 != 2) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    // getContentLength is -1 when the server sends no length, which Job treats as
                    // unknown.
                    job.run(connection.getInputStream(), connection.getContentLength());
                } catch (IOException e) {
                    Log.e(TAG, "download " + url, e);
                    // Covers failures before Job.run starts; Job.run reports its own failures, so
                    // finish runs once either way.
                    job.finish(false);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static class Job {
        final Handler main = new Handler(Looper.getMainLooper());
        final String destPath;
        final DownloadCallback callback;

        Job(String destPath, DownloadCallback callback) {
            this.destPath = destPath;
            this.callback = callback;
        }

        /**
         * Copies in to destPath; length is the expected size, -1 when unknown.
         */
        void run(InputStream in, long length) {
            boolean ok = false;
            OutputStream out = null;
            try {
                out = new FileOutputStream(destPath);
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // 100 * done is long arithmetic, so large files cannot overflow; 8192 of 50000
                    // bytes gives 16.
                    int percent = length > 0 ? (int) (100 * done / length) : 0;
                    // Posts only when the whole percent rises, so a job makes at most about 100
                    // posts instead of one per buffer.
                    if (percent > lastPercent) {
                        lastPercent = percent;
                        progress(percent / 100f);
                    }
                }
                // Closed before progress(1f) and isValid, so the validator sees the complete file;
                // setting out to null keeps finally from closing it twice.
                out.close();
                out = null;
                progress(1f);
                // Runs on the worker thread; false makes the file count as failed.
                ok = callback.isValid(destPath);
            } catch (IOException e) {
                Log.e(TAG, "copy to " + destPath, e);
            } finally {
                close(out);
                // Also closes the input, which for download is the connection's stream.
                close(in);
            }
            finish(ok);
        }

        void progress(final float percent) {
            main.post(new Runnable() {
                public void run() {
                    callback.onProgress(percent);
                }
            });
        }

        void finish(final boolean ok) {
            if (!ok) {
                // Deleted before onDone is posted, so a failed or rejected file is already removed
                // when the callback runs, if the deletion succeeds.
                new File(destPath).delete();
            }
            main.post(new Runnable() {
                public void run() {
                    callback.onDone(ok);
                }
            });
        }

        private static void close(java.io.Closeable c) {
            if (c != null) {
                try {
                    // Close errors are ignored; the job's outcome is already decided.
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
