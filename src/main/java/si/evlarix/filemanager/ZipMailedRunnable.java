/*
 * Runnable that leaves edit mode on the activity; it does what PathsMailedRunnable does but holds
 * the activity directly.
 */
package si.evlarix.filemanager;

class ZipMailedRunnable implements Runnable {
	final BaseFileManagerActivity activity;

	ZipMailedRunnable(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only calls setEditMode(false) on the activity.
		activity.setEditMode(false);
	}
}
