/*
 * Delayed step of a folder load. It removes the active folder from the file adapter, jumps the
 * file pager, and redraws the dots to match.
 */
package si.evlarix.filemanager;

class PageRefreshRunnable implements Runnable {
    final PageLoadRunnable task;

    PageRefreshRunnable(PageLoadRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.owner.filePagerAdapter.removeFolder(this.task.owner.activeFolderKey);
        this.task.owner.filePagerAdapter.notifyDataSetChanged();
        // Jumps to item 1 without animation, because item 0 is the search page in
        // SearchModePageListener.
        this.task.owner.pager.setCurrentItem(1, false);
        this.task.owner.pagerDots.update(this.task.owner.filePagerAdapter.getCount(), this.task.owner.pager.getCurrentItem());
    }
}
