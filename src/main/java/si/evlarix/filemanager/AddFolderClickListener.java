/*
 * Creates a folder from a popup button when the activity is editable. The new element goes into
 * the file pager's page view, the adapter redraws, and the popup closes; otherwise the popup just
 * closes.
 */
package si.evlarix.filemanager;

import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.views.FileListView;

class AddFolderClickListener implements View.OnClickListener {
	final BaseFileManagerActivity activity;
	final PopupWindow popupWindow;

	AddFolderClickListener(BaseFileManagerActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		// When not editable, this only dismisses the popup.
		if (activity.isEditable()) {

			FileElement fileElement = activity.addFolder(true);
			// Page 1 is selected first, so the new folder is added to page 1's view. The cast
			// assumes that page is a FileListView.
			activity.pager.setCurrentItem(1);
			// Reading the item back after setCurrentItem(1) gives the index that getPage needs to
			// fetch the page view.
			int currentItem = activity.pager.getCurrentItem();
			FileListView lv = (FileListView) activity.filePagerAdapter
					.getPage(currentItem);
			// addElements takes a list, so the one new element is wrapped in a single-item list.
			List<FileElement> added = new ArrayList<FileElement>();
			added.add(fileElement);
			lv.addElements(added, true);
			activity.filePagerAdapter.refreshPage(lv,
					activity.filePagerAdapter.getPageIndex());
			activity.filePagerAdapter.notifyDataSetChanged();
			popupWindow.dismiss();
		} else {
			popupWindow.dismiss();
		}
	}
}
