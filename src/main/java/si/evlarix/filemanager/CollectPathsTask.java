/*
 * Collects the paths for a list of files and hands them to MailLauncher, posting progress to the
 * activity's handler along the way. The file count is posted first. ZipProgressListener then
 * reports each step while collectPaths runs on this thread. PathsMailedRunnable is posted after
 * send returns.
 */
package si.evlarix.filemanager;

import java.util.List;

import si.evlarix.filemanager.FileUtils;
import si.evlarix.filemanager.util.MailLauncher;

class CollectPathsTask implements Runnable {
    final BaseFileManagerActivity owner;
    final List files;

    CollectPathsTask(BaseFileManagerActivity owner, List files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public void run() {
        this.owner.handler.post(new ProgressMaxRunnable(this));
        String[] paths = FileUtils.collectPaths(this.files, new ZipProgressListener(this));
        MailLauncher.send(this.owner, this.owner.getFolderName(), this.owner.getShareName(), paths);
        this.owner.handler.post(new PathsMailedRunnable(this));
    }
}
