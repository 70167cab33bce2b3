/*
 * Follows file pager page changes. The dots always track the pager's current item, and moving onto
 * or off page 0 turns search mode on or off.
 */
package si.evlarix.filemanager;

import android.support.v4.view.ViewPager;
import android.util.Log;

import si.evlarix.filemanager.model.SearchMode;
import si.evlarix.filemanager.views.SearchListView;

class SearchModePageListener extends ViewPager.SimpleOnPageChangeListener {
    final BaseFileManagerActivity owner;

    SearchModePageListener(BaseFileManagerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        this.owner.pagerDots.setActivePage(this.owner.pager.getCurrentItem());
        // Page 0 is the search page. Selecting it sets searching, resets and enables SearchMode,
        // switches the top bar to menu mode and resets the search list.
        if (position == 0) {
            this.owner.logMessage(Log.DEBUG, BaseFileManagerActivity.TAG, "User jus got into search mode.");
            this.owner.searching = true;
            SearchMode.reset();
            SearchMode.setEnabled(true);
            ((TopBarFragment) this.owner.getFragmentManager().findFragmentById(R.id.topBar)).animateMenuMode(true);
            ((SearchListView) this.owner.filePagerAdapter.getPage(0)).reset();
            this.owner.onSearchStarted();
            return;
        }
        // Any other page restores the activity's saved title and cancels a running search.
        this.owner.onPageChanged();
        this.owner.setFolderTitle(this.owner.title);
        if (this.owner.searching) {
            this.owner.cancelSearch();
        }
    }
}
