/*
 * Media scanner callback that logs each scanned path with the URI it got.
 */
package si.evlarix.mymeasurescommon;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs each picture the media scanner has added to the gallery.
 */
class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.i("ScanCompletedListener", "Scanned " + path + " -> " + uri);
    }
}
