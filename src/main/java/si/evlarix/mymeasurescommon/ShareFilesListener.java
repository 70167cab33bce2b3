package si.evlarix.mymeasurescommon;

import si.evlarix.filemanager.utils.MailLauncher;

/**
 * Posts export progress to the UI thread, then mails the exported files.
 */
class ShareFilesListener implements ExportListener {
    final ShareFilesTask task;

    ShareFilesListener(ShareFilesTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int currentFile, int allFiles) {
        // E.g. 3 of 12 gives 25%; with zero files, 0/0 is NaN and casts to 0.
        task.activity.handler.post(new ShareProgressTask(this, (int) (100f * currentFile / allFiles), allFiles, currentFile));
    }

    @Override
    public void onFinished(String[] files) {
        MailLauncher.send(task.activity, task.activity.getFolderName(), task.activity.getShareName(), files);
        // The shared list is the lock that wakes the waiting ShareFilesTask.
        synchronized (task.files) {
            task.files.notifyAll();
        }
    }
}
