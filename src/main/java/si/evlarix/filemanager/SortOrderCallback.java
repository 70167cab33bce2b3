/*
 * Applies a sort order picked in the sort popup. Each of the five handlers takes the same three
 * steps: it sets the mode on the registry singleton, stores the mode's ordinal in the activity's
 * preferences (reached through the parent menu callback), and calls applySort on the file pager
 * adapter. The handlers differ only in the SortMode constant they use.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.popup.SortListener;
import si.evlarix.filemanager.sort.SortMode;

class SortOrderCallback implements SortListener {
	final MenuActionsCallback parent;

	SortOrderCallback(MenuActionsCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onCustomSort() {
		// The registry receives the new mode before the preference write and before applySort is
		// called.
		FileManagerRegistry.getInstance().setSortMode(SortMode.CUSTOM);

		parent.activity.preferences
				.edit()
				.putInt("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.sort", SortMode.CUSTOM.ordinal())
				.apply();

		// applySort runs right after apply(), which queues the preference write and returns
		// without waiting for it.
		parent.activity.filePagerAdapter.applySort();
	}

	@Override
	public void onNameAsc() {
		FileManagerRegistry.getInstance().setSortMode(SortMode.NAME_ASC);

		parent.activity.preferences
				.edit()
				.putInt("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.sort", SortMode.NAME_ASC.ordinal())
				.apply();

		parent.activity.filePagerAdapter.applySort();
	}

	@Override
	public void onNameDesc() {
		FileManagerRegistry.getInstance().setSortMode(SortMode.NAME_DESC);

		parent.activity.preferences
				.edit()
				.putInt("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.sort", SortMode.NAME_DESC.ordinal())
				.apply();

		parent.activity.filePagerAdapter.applySort();
	}

	@Override
	public void onDateAsc() {
		FileManagerRegistry.getInstance().setSortMode(SortMode.DATE_ASC);

		parent.activity.preferences
				.edit()
				.putInt("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.sort", SortMode.DATE_ASC.ordinal())
				.apply();

		parent.activity.filePagerAdapter.applySort();

	}

	@Override
	public void onDateDesc() {
		FileManagerRegistry.getInstance().setSortMode(SortMode.DATE_DESC);

		parent.activity.preferences
				.edit()
				.putInt("si.evlarix.filemanager.FILE_MANAGER_PREFERENCES.sort", SortMode.DATE_DESC.ordinal())
				.apply();

		parent.activity.filePagerAdapter.applySort();
	}
}
