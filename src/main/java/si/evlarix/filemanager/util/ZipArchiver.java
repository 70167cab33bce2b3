/*
 * Writes ".files.zip" into the data folder, overwriting any earlier one, by walking the selection
 * recursively. Folders add their name as a prefix and then their children; files become entries
 * under the prefix. steps and done carry the progress counts through the recursion, so one
 * instance must not run two zips at once.
 */
package si.evlarix.filemanager.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.progress.ProgressListener2;

/**
 * Packs the measure files of a selection, folders with their content, into one zip file in the
 * temporary folder; each folder becomes a directory of the archive.
 */
public class ZipArchiver {
    private int steps;
    private int done;

    public File zip(List<FileElement> elements, ProgressListener2 listener) {
        steps = FileUtils.countFiles(elements);
        done = 0;
        File zip = new File(FileUtils.getRootPath(), ".files.zip");
        zip.getParentFile().mkdirs();
        try {
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
            try {
                add(out, "", elements, listener);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A write error removes the partial archive.
            zip.delete();
        }
        return zip;
    }

    private void add(ZipOutputStream out, String prefix, List<FileElement> elements, ProgressListener2 listener) throws IOException {
        for (FileElement element : elements) {
            // a locked folder's content is left out: it opens only with its password
            if (element instanceof FolderElement && !((FolderElement) element).isLocked()) {
                // Children come from the registry singleton in its current sort order, so the
                // archive follows what the screen shows.
                add(out, prefix + element.getName() + "/", FileManagerRegistry.getInstance().getChildren(element.getKey()), listener);
            } else if (element instanceof FileEntry) {
                File file = new File(((FileEntry) element).getFilePath());
                // Entries are named after the disk file, not the element's title.
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    // At least 1, so an empty file never divides by zero.
                    long size = Math.max(1, file.length());
                    long read = 0;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // This file's share in percent: a 20000-byte file read in full 8192-byte
                        // buffers reports 40.96, 81.92, then 100.
                        listener.onProgress(steps, done, 100f * read / size);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
                // Reports 100 once more, so empty files also complete, then counts the step as
                // done.
                listener.onProgress(steps, done, 100f);
                done++;
            }
        }
    }
}
