/*
 * Handles the main menu popup's choices by acting on the shared activity: it toggles edit mode,
 * switches between list and grid layout, opens settings or help, or opens a sort popup. Each
 * handler dismisses the main popup. The list-mode choice also writes the new flag to the
 * activity's preferences.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.popup.MainMenuListener;
import si.evlarix.filemanager.popup.MainMenuPopup;
import si.evlarix.filemanager.popup.SortPopup;

class MenuActionsCallback implements MainMenuListener {
	final BaseFileManagerActivity activity;
	final MainMenuPopup popupWindow;

	MenuActionsCallback(BaseFileManagerActivity activity, MainMenuPopup popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}


	@Override
	public void onEditSettings() {
		// Toggles edit mode; setEditMode switches the top bar and the views.
		if (!this.activity.editMode) {
			this.activity.setEditMode(true);
		} else {
			this.activity.setEditMode(false);
		}
		popupWindow.dismiss();
	}

	@Override
	public void onOptionSettings() {
		popupWindow.dismiss();
		this.activity.openSettings();
	}

	@Override
	public void onListViewChanged() {
		// The flag is flipped first, because the adapter, the stored preference and applyListView
		// each read the flipped value from the activity.
		this.activity.listView = !this.activity.listView;
		this.activity.filePagerAdapter.setListMode(this.activity.listView);
		// apply() queues the write and returns without waiting for the disk, so the UI thread is
		// not blocked.
		this.activity.preferences.edit()
				.putBoolean("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.isListView", this.activity.listView)
				.apply();
		this.activity.applyListView();

		popupWindow.dismiss();
	}

	@Override
	public void onHelp() {
		this.activity.openHelp();
		popupWindow.dismiss();
	}

	@Override
	public void onSort() {
		SortPopup popup = new SortPopup(this.activity.getApplicationContext());
		// The sort listener keeps this callback as its parent and reaches the activity's
		// preferences and pager adapter through it.
		popup.setSortListener(new SortOrderCallback(this));
		// The sort popup is anchored under the top bar and shown before the main popup is
		// dismissed.
		popup.showAsDropDown(this.activity.findViewById(ViewIds.topBar), 0, 0);
		this.popupWindow.dismiss();
	}
}
