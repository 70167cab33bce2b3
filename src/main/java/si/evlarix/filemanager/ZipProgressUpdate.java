/*
 * Delivers one progress step on the handler's thread. updateProgress gets the percent out of 100,
 * plus the step and the file count.
 */
package si.evlarix.filemanager;

class ZipProgressUpdate implements Runnable {
    final ZipProgressListener listener;
    final int percent;
    final int position;

    ZipProgressUpdate(ZipProgressListener listener, int percent, int position) {
        this.listener = listener;
        this.percent = percent;
        this.position = position;
    }

    @Override
    public void run() {
        this.listener.task.owner.updateProgress(100, this.percent, 100, this.listener.task.files.size(), this.position);
    }
}
