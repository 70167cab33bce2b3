/*
 * Acts on a selection chosen from the share popup. Each handler passes the selected elements to
 * one activity action (mail sharing, adding with mode 0 or 1, or handling them as selected items)
 * and then leaves edit mode. The open-with choice only sets the action bar title to the first
 * item's name.
 */
package si.evlarix.filemanager;

import java.util.List;

import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.popup.ShareListener;

class SelectionActionsCallback implements ShareListener {
	final BaseFileManagerActivity activity;
	final List<FileElement> toShare;

	SelectionActionsCallback(BaseFileManagerActivity activity, List<FileElement> toShare) {
		this.activity = activity;
		this.toShare = toShare;
	}

	@Override
	public void onMailShare() {
		activity.shareItems(toShare);
		activity.exitEditMode();
	}

	@Override
	public void onShareAs0() {
		activity.addItems(toShare, 0);
		activity.exitEditMode();
	}

	@Override
	public void onShareAs1() {
		activity.addItems(toShare, 1);
		activity.exitEditMode();
	}

	@Override
	public void onOpenWith() {
		// Only the first element is used, and it is cast to FileEntry, so an empty selection or a
		// folder in first place throws.
		FileEntry item = (FileEntry) toShare.get(0);
		activity.setActionBarTitle(item.getName());
		activity.exitEditMode();
	}

	@Override
	public void onGallery() {
		activity.onItemsSelected(toShare);
		activity.exitEditMode();
	}
}
