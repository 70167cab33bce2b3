/*
 * Deferred folder bar load queued by PageLoadRunnable. Loads the given page with true as the flag,
 * then refreshes the adapter and the layout.
 */
package si.evlarix.filemanager;

class PageScrollRunnable implements Runnable {
    final PageLoadRunnable task;
    final int page;

    PageScrollRunnable(PageLoadRunnable task, int page) {
        this.task = task;
        this.page = page;
    }

    @Override
    public void run() {
        // activeFolderKey is read when this runs, not when it was queued.
        this.task.owner.folderPagerAdapter.loadPage(this.task.owner.activeFolderKey, true, this.page);
        this.task.owner.folderPagerAdapter.notifyDataSetChanged();
        BaseFileManagerActivity.refreshLayout(this.task.owner);
    }
}
