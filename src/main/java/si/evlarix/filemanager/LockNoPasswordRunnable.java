/*
 * Switches on the main view's lock activity and locks the folder being edited on the current
 * folder page. It passes null as the first argument.
 */
package si.evlarix.filemanager;

class LockNoPasswordRunnable implements Runnable {
    final BaseFileManagerActivity owner;

    LockNoPasswordRunnable(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.mainView.setLockActivity(true);
        this.owner.mainView.lock(null, this.owner.editFolderNum, this.owner.folderPageNumber);
    }
}
