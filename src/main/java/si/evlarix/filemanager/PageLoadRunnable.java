/*
 * Opens the folder at a registry position. A locked folder goes to unlockFolder instead. Otherwise
 * the folder becomes active, its title is shown, the file pager is refreshed after a delay, and
 * the folder bar scrolls to the page holding it. The method writes activity state that later
 * runnables read: activeFolderKey, title and switchToFolderKey. PageRefreshRunnable and
 * PageScrollRunnable reach the owner through this task, so they see activeFolderKey as it is when
 * they run.
 */
package si.evlarix.filemanager;

import android.os.Handler;
import android.widget.TextView;

import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.model.Settings;
import si.evlarix.filemanager.views.FilePageView;

class PageLoadRunnable implements Runnable {
    final BaseFileManagerActivity owner;
    final int position;
    final boolean reload;
    final int delay;
    final boolean animate;

    PageLoadRunnable(BaseFileManagerActivity owner, int position, boolean reload, int delay, boolean animate) {
        this.owner = owner;
        this.position = position;
        this.reload = reload;
        this.delay = delay;
        this.animate = animate;
    }

    @Override
    public void run() {
        // Cleared first so a key from an earlier call does not survive a normal load. Only the
        // locked branch sets it again.
        this.owner.switchToFolderKey = 0;
        // getFolder may return null. A null folder skips the lock check and sets activeFolderKey
        // to 0 below.
        FolderElement folder = FileManagerRegistry.getInstance().getFolder(this.position);
        // A locked folder is unlocked and recorded in switchToFolderKey instead of
        // loaded, unless reload is set.
        if (folder != null && folder.isLocked() && !this.reload) {
            this.owner.unlockFolder(folder.getKey());
            this.owner.switchToFolderKey = folder.getKey();
            return;
        }
        // Any running search is cancelled before the new folder is shown.
        if (this.owner.searching) {
            this.owner.cancelSearch();
        }
        this.owner.onReady();
        if (folder != null) {
            this.owner.activeFolderKey = folder.getKey();
        } else {
            this.owner.activeFolderKey = 0;
        }
        FileManagerRegistry.getInstance();
        // The registry's active folder is set through a static call. The activity then registers
        // itself as a registry listener.
        FileManagerRegistry.setActiveFolder(this.owner.activeFolderKey);
        FileManagerRegistry.getInstance().registerListener(this.owner);
        this.owner.title = FileManagerRegistry.getInstance().getFolderTitle(this.owner.activeFolderKey);
        // Key -2 gets an empty title instead of the registry's title.
        if (this.owner.activeFolderKey == -2) {
            this.owner.title = "";
        }
        ((TextView) this.owner.findViewById(R.id.topbar_title)).setText(this.owner.title);
        // A new Handler is tied to the current thread's looper. Even with a delay of 0, the
        // refresh runs only after this method returns.
        new Handler().postDelayed(new PageRefreshRunnable(this), this.delay);
        // The folder bar page that holds the open folder, where the yellow marker goes: the
        // folders of its path come first, so at 4 a page the fifth one down is on page 1.
        int targetPage = (FileManagerRegistry.getInstance().getPath(this.owner.activeFolderKey).size() - 1) / Math.max(1, Settings.getInstance().getFoldersPerPage());
        // targetPage above divides by the per-page setting raised to at least 1, so a setting of 0
        // cannot divide by zero.
        this.owner.folderPagerAdapter.bindFolder(this.owner.activeFolderKey);
        // The immediate path needs the target to be no more than the page count and below the
        // current item plus 2. From page 3, targets 0 to 4 load now; a target of 5 or more is
        // deferred.
        if (targetPage <= this.owner.folderPagerAdapter.getCount() && targetPage < this.owner.folderPager.getCurrentItem() + 2) {
            this.owner.folderPagerAdapter.notifyDataSetChanged();
            this.owner.folderPager.setCurrentItem(targetPage, true);
            this.owner.folderPagerAdapter.loadPage(this.owner.activeFolderKey, false, targetPage);
            this.owner.folderPagerAdapter.notifyDataSetChanged();
            BaseFileManagerActivity.refreshLayout(this.owner);
        } else {
            this.owner.folderPagerAdapter.notifyDataSetChanged();
            this.owner.folderPager.setCurrentItem(targetPage, true);
            // The pager is scrolled now, but loading waits in pendingRunnables instead of running
            // here.
            PageScrollRunnable scrollPage = new PageScrollRunnable(this, targetPage);
            this.owner.pendingRunnables.add(scrollPage);
        }
        // With animate set, the page at the file pager's current item must be a FilePageView,
        // since it is cast before refresh.
        if (this.animate) {
            ((FilePageView) this.owner.filePagerAdapter.getPage(this.owner.pager.getCurrentItem())).refresh();
        }
        // clearSearch runs last, after any cancelSearch above.
        this.owner.clearSearch();
    }
}
