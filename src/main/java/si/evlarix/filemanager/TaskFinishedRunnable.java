/*
 * Runs on the UI thread after a background task has ended and closes the activity's progress
 * dialog.
 */
package si.evlarix.filemanager;

class TaskFinishedRunnable implements Runnable {
	final BackgroundTask backgroundTask;

	TaskFinishedRunnable(BackgroundTask backgroundTask) {
		this.backgroundTask = backgroundTask;
	}

	@Override
	public void run() {
		backgroundTask.activity.dismissProgressDialog();
	}
}
