package si.evlarix.filemanager;

class HideProgressRunnable implements Runnable {
	final BaseFileManagerActivity activity;

	HideProgressRunnable(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Only calls setEditMode(false) on the activity.
		activity.setEditMode(false);
	}
}
