/*
 * Runnable that ends edit mode on the activity that owns the CollectPathsTask it was made with.
 */
package si.evlarix.filemanager;

class PathsMailedRunnable implements Runnable {
    /**
     * Only task.owner is read from the task.
     */
    final CollectPathsTask task;

    PathsMailedRunnable(CollectPathsTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted last by CollectPathsTask, so edit mode ends after the mail is launched.
        this.task.owner.setEditMode(false);
    }
}
