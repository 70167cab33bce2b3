/*
 * Relays file-operation events to the activity and its content view. onStart shows the view and
 * pins it with setKeep(true). onStop or onFinish unpin it. onFinish also passes the file count to
 * the activity, refreshes both pager adapters, then calls setDelay(1000L) and hide. Errors go to
 * the activity's onError, and onUpdate does nothing.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.model.FileOperationListener;

class OperationCallback implements FileOperationListener {
	final BaseFileManagerActivity activity;

	OperationCallback(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdate() {
	}
	
	@Override
	public void onStop() {
		activity.contentView.setKeep(false);
	}

	@Override
	public void onStart() {
		activity.onLoadStarted();
		activity.contentView.show();
		activity.contentView.setKeep(true);
	}

	@Override
	public void onFinish(int files) {
		activity.onDataChanged(files);
		activity.filePagerAdapter.notifyDataSetChanged();
		activity.folderPagerAdapter.notifyDataSetChanged();
		activity.contentView.setKeep(false);
		activity.contentView.setDelay(1000L);
		activity.contentView.hide();
	}

	@Override
	public void onError(Exception e) {
		activity.onError(e);
	}
}
