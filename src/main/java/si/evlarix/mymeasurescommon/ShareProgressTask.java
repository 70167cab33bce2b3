/*
 * Posted by ShareFilesListener to apply one export step on the handler's thread: the overall
 * percent, the item fixed at 100, and the current file out of the total.
 */
package si.evlarix.mymeasurescommon;

class ShareProgressTask implements Runnable {
    final ShareFilesListener listener;
    final int percent;
    final int total;
    final int current;

    ShareProgressTask(ShareFilesListener listener, int percent, int total, int current) {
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
