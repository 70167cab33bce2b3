package si.evlarix.filemanager;

/**
 * Passes the file count to onProgressUpdate on the handler's thread.
 */
class ProgressMaxRunnable implements Runnable {
    final CollectPathsTask task;

    ProgressMaxRunnable(CollectPathsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.onProgressUpdate(this.task.files.size());
    }
}
