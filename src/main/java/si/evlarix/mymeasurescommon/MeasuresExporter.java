/*
 * Exports measure files as JPEG images and publishes pictures to the shared Pictures folder.
 * exportAsync hands the work to ExportTask, which uses exportRecursive to walk folders through
 * FileManagerRegistry and collect the paths it writes. copyAndScan copies the given images with
 * copyToPictures and then asks the media scanner to index the copies, in that order, so only files
 * that already exist are scanned.
 */
package si.evlarix.mymeasurescommon;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.mymeasureslib.utils.MeasureFile;

public class MeasuresExporter {
    /**
     * Log tag taken from the class's simple name.
     */
    static final String TAG = MeasuresExporter.class.getSimpleName();

    /**
     * Only builds the task and calls execute; the list, target folder and progress or result
     * reporting are left to ExportTask and the listener.
     */
    public static void exportAsync(Context context, List<FileElement> list, String parent, ExportListener listener) {
        (new ExportTask(context, list, parent, listener)).execute();
    }

    /**
     * Writes every file under the list, locked folders aside, as a JPEG directly into parent. The
     * folder path is folded into the name instead. namePrefix starts every name, level is used only
     * in logs, and task may be null.
     */
    static void exportRecursive(Context context, List<FileElement> list, ArrayList<String> exportedList, String parent, String namePrefix, int level, ExportTask task) {
        Iterator<FileElement> iter = list.iterator();
        while(iter.hasNext()) {
            FileElement fel = iter.next();
            if (fel instanceof FileEntry) {
                Log.e(TAG, "File " + level + " " + namePrefix);

                FileEntry fe = (FileEntry)fel;
                try {
                    // The measure is rendered before a free name is looked for, so a measure whose
                    // name is never freed is still rendered.
                    Bitmap bmp = MeasureFile.renderToBitmap(context, fe.getFilePath());
                    // File "b" inside folder "A" exported with namePrefix "" is named "A_b.jpg".
                    File f = new File(parent, namePrefix + fe.getName() + ".jpg");
                    // retry with a time and random suffix while the name is taken
                    for (int i = 0; i < 100; i++) {
                        // The loop always makes 100 passes, but it replaces f only while the
                        // current name exists, so the first free name is kept.
                        if (f.exists())
                            f = new File(parent, namePrefix + fe.getName() + "_" + System.currentTimeMillis() + ((int)(Math.random()*1000)) + ".jpg");
                    }

                    // If all 100 candidate names were taken, the measure is skipped: it is not
                    // saved, not added to exportedList and not counted on the task.
                    if (!f.exists()) {
                        FileUtils.saveBitmap(bmp, f.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
                        exportedList.add(f.getAbsolutePath());

                        if (task != null) {
                            ExportTask.onFileProcessed(task);
                        }
                    }
                } catch (RuntimeException e) {
                    // a damaged measure is left out, the others are exported
                    Log.e(TAG, "Export failed: " + fe.getFilePath(), e);
                }

            } else if (fel instanceof FolderElement && !((FolderElement) fel).isLocked()) {
                Log.e(TAG, "Folder " + level + " " + namePrefix);

                FolderElement felf = (FolderElement)fel;
                // Each level adds the folder name plus an underscore, so folder A holding folder B
                // holding file c gives A_B_c.jpg; any locked folder, with all it contains, is
                // passed over by the condition above.
                exportRecursive(context, FileManagerRegistry.getInstance().getChildren(felf.getKey()), exportedList, parent, namePrefix + felf.getName() + "_", level + 1, task);
            }
        }
    }

    /**
     * newImages keeps the input order, each entry holding the value copyToPictures returned; an
     * empty input scans an empty array.
     */
    public static void copyAndScan(Context context, String[] images) {
        String[] newImages = new String[images.length];

        for (int i = 0; i < images.length; i++) {
            File f = new File(images[i]);
            newImages[i] = copyToPictures(images[i], f.getName());
        }

        scanMedia(context, newImages);
    }

    /**
     * Target folder is "My Measures" under the public Pictures directory, created with its parents
     * on first use.
     */
    public static String copyToPictures(String path, String name) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "My Measures");
        if (!dir.exists()) dir.mkdirs();
        File f = new File(dir, name);
        // On a name clash the timestamp goes before the last extension: "a.jpg" splits into a and
        // jpg, ext is ".jpg", and the new name is "a_" + millis + ".jpg"; a name with no dot gets
        // "_" + millis and no extension.
        if (f.exists()) {
            String[] parts = name.split("\\.");
            String ext = "";
            if (parts.length > 1) {
                ext = "." + parts[parts.length - 1];
            }
            f = new File(dir, name.replace(ext, "") + "_" + System.currentTimeMillis() + ext);
        }
        // Returns the result of FileUtils.copyFile, which copyAndScan passes on to the media
        // scanner as a path.
        return FileUtils.copyFile(path, f.getAbsolutePath());
    }

    private static void scanMedia(Context context, String[] images) {
        // A null MIME type array makes the scanner infer each type from the file extension;
        // ScanCompletedListener receives the callback for each scanned file.
        MediaScannerConnection.scanFile(context,
            images, null, new ScanCompletedListener());
    }
}
