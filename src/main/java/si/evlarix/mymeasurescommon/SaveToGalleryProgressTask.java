/*
 * Posted by SaveToGalleryListener to apply one progress step on the handler's thread. It sets the
 * overall value to the percent, fixes the item at 100 and passes the current and total file
 * counts.
 */
package si.evlarix.mymeasurescommon;

class SaveToGalleryProgressTask implements Runnable {
    final SaveToGalleryListener listener;
    final int percent;
    final int total;
    final int current;

    SaveToGalleryProgressTask(SaveToGalleryListener listener, int percent, int total, int current) {
        this.listener = listener;
        this.percent = percent;
        this.total = total;
        this.current = current;
    }

    @Override
    public void run() {
        listener.task.activity.updateProgress(100, percent, 100, total, current);
    }
}
