/*
 * Updates the visible file list after a file has been renamed or deleted. Outside search it walks
 * the item views of the current pager page and finds the file entry whose name matches the old
 * path with its folder part removed. For a deletion it hands that view to the item controller.
 * Otherwise it clears cached thumbnails, renames the element, refreshes the view and renames the
 * entry in the registry. In search it checks only the rows currently shown, renames matching
 * results the same way, and stops at the first match for a deletion.
 */
package si.evlarix.filemanager;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.views.FileItemView;
import si.evlarix.filemanager.views.FileListView;
import si.evlarix.filemanager.views.SearchListView;

class RenameEntryRunnable implements Runnable {
	final BaseFileManagerActivity activity;
	final String oldFileName;
	final boolean deleted;
	final String fileName;
	
	RenameEntryRunnable(BaseFileManagerActivity activity, String oldFileName, boolean deleted, String fileName) {
		this.activity = activity;
		this.oldFileName = oldFileName;
		this.deleted = deleted;
		this.fileName = fileName;
	}

	@Override
	public void run() {
		if (!activity.searching) {
			activity.logMessage(Log.DEBUG, BaseFileManagerActivity.TAG, "User just modified a.");
			FileListView lv = (FileListView) activity.filePagerAdapter
					.getPage(activity.pager.getCurrentItem());
			// An empty page has no entry to match, so nothing is done.
			if (!activity.searching && lv.getItemViews().isEmpty()) return;
			for (FileItemView btn: lv.getItemViews()) {
				// The old path is reduced with replace, which removes every occurrence of the
				// folder path without its first slash, not only a leading one. For example, folder
				// path /docs/ and old path docs/x.txt leave x.txt, which must equal getFileName.
				if (btn.getFMFilesystemElement() instanceof FileEntry && ((FileEntry)btn.getFMFilesystemElement()).getFileName().equals(oldFileName.replace(FileManagerRegistry.getInstance().getFolderPath(btn.getFMFilesystemElement().getParentKey()).replaceFirst("/", ""), ""))) {
					if (deleted) {
						// A deletion is handed to the item controller's handleItem, and the loop
						// stops at the first matching view.
						lv.getItemController().handleItem(btn);
						break;
					} else {
						FileElement fe = btn.getFMFilesystemElement();
						// The entry's and its folders' cached thumbnails go first, then the name
						// changes. The registry is renamed last.
						activity.deleteFileCache((FileEntry)fe);
						activity.deleteFolderCaches(fe.getParentKey());
						btn.setChanged(true);
						btn.getFMFilesystemElement().setName(fileName);
						// Positions 0 to 2 get a second deleteFolderCaches call, using the path
						// read after setName.
						if (btn.getPosition() < 3)
							activity.deleteFolderCaches(btn
									.getFMFilesystemElement()
									.getParentKey());
						// The view is redrawn before the registry rename, so it shows the name
						// already set on the element.
						btn.refresh();
						if (activity.searching) btn.refreshSearchState();
						// There is no break after a rename, so every view whose entry matches the
						// old name is renamed.
						FileManagerRegistry.getInstance().renameFile((FileEntry)btn.getFMFilesystemElement(), fileName);
					}
				}
			}
		} else {
			activity.logMessage(Log.DEBUG, BaseFileManagerActivity.TAG, "User just modified a file from search mode.");
			// The current page is cast to SearchListView, so in search mode a page of another type
			// throws ClassCastException.
			SearchListView searchList = (SearchListView) activity.filePagerAdapter
					.getPage(activity.pager
							.getCurrentItem());
			ListView sb = ((ListView) searchList.getContentView().findViewById(
									ViewIds.search_box));
			// Only positions from the first to the last visible row are checked, and they index
			// getResults directly, so the list view's positions must follow the results' order.
			for (int position = sb.getFirstVisiblePosition(); position <= sb.getLastVisiblePosition(); position++) {
				FileElement fe = searchList.getResults().get(position);
				if (fe instanceof FileEntry && ((FileEntry)fe).getFileName().equals(oldFileName.replace(FileManagerRegistry.getInstance().getFolderPath(fe.getParentKey()).replaceFirst("/", ""), ""))) {
					if (deleted) {
						break;
					}
					activity.deleteFileCache((FileEntry)fe);
					activity.deleteFolderCaches(fe.getParentKey());
					// Here the element is renamed only through the registry, and this happens
					// before its row is rebound.
					FileManagerRegistry.getInstance().renameFile((FileEntry)fe, fileName);
					// rebind the visible row so it shows the new name
					View v = sb.getChildAt(position - sb.getFirstVisiblePosition());
					// The child index is relative to the first visible row: with row 10 first
					// visible and a match at position 12, child 2 is passed in to be reused.
					sb.getAdapter().getView(
							position, v, sb);
				}
			}
		}
	}
}
