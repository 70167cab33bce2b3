/*
 * Turns each collection step into a percent of the file count and posts it to the activity's
 * handler.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.util.ProgressListener;

class      ZipProgressListener implements ProgressListener {
    final CollectPathsTask task;

    ZipProgressListener(CollectPathsTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int progress, float v) {
        // Computed in float, then truncated. Step 3 of 8 gives 37.5, stored as 37.
        int percent = (int) (100.0f * progress / this.task.files.size());
        this.task.owner.handler.post(new ZipProgressUpdate(this, percent, progress));
    }
}
