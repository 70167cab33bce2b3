/*
 * Receives export progress and completion for ShareFilesTask. Progress is posted to the activity's
 * handler as a ShareProgressTask; for example, 3 of 12 files gives 25 percent. When the export
 * finishes, the files are mailed and the waiting task is woken.
 */
package si.evlarix.mymeasurescommon;

import si.evlarix.filemanager.util.MailLauncher;

class ShareFilesListener implements ExportListener {
    final ShareFilesTask task;

    ShareFilesListener(ShareFilesTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int currentFile, int allFiles) {
        task.activity.handler.post(new ShareProgressTask(this, (int) (100f * currentFile / allFiles), allFiles, currentFile));
    }

    @Override
    public void onFinished(String[] files) {
        try {
            MailLauncher.send(task.activity, task.activity.getFolderName(), task.activity.getShareName(), files);
        } finally {
            // The shared list is the lock that wakes the waiting ShareFilesTask, also on failure.
            synchronized (task.files) {
                task.done = true;
                task.files.notifyAll();
            }
        }
    }
}
