/*
 * Runnable that asks the file pager adapter to redraw the given list view as its current page. The
 * page index is read when run executes.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.views.FileListView;

class RefreshAdapterRunnable implements Runnable {
	final BaseFileManagerActivity activity;
	final FileListView lv;

	RefreshAdapterRunnable(BaseFileManagerActivity activity, FileListView lv) {
		this.activity = activity;
		this.lv = lv;
	}

	@Override
	public void run() {
		activity.filePagerAdapter.refreshPage(lv,
				activity.filePagerAdapter.getPageIndex());
	}
}
