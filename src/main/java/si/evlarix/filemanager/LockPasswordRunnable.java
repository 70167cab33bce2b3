/*
 * Switches on the main view's lock activity and locks the folder being edited on the current
 * folder page. It passes a fixed string where LockNoPasswordRunnable passes null.
 */
package si.evlarix.filemanager;

class LockPasswordRunnable implements Runnable {
    final BaseFileManagerActivity owner;

    LockPasswordRunnable(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.mainView.setLockActivity(true);
        this.owner.mainView.lock("newpass", this.owner.editFolderNum, this.owner.folderPageNumber);
    }
}
