/*
 * Saves a bitmap as a PNG at the given key path through FileUtils.saveBitmap and returns the same
 * bitmap, so a caller can store a thumbnail and use it in one expression.
 */
package si.evlarix.mymeasurescommon.thumbnails;

import android.graphics.Bitmap;

import si.evlarix.filemanager.FileUtils;

/**
 * Keeps rendered thumbnails as PNG files on disk at their key (FileEntry.getThumbKey), the path
 * where the file manager finds them and deletes them when their measure file changes.
 */
public class ThumbnailCache {

    /**
     * Writes the thumbnail to its key path and returns it.
     */
    public Bitmap store(Bitmap thumbnail, String key) {
        FileUtils.saveBitmap(thumbnail, key, Bitmap.CompressFormat.PNG);
        return thumbnail;
    }
}
