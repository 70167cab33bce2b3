/*
 * Posted before a background task runs; on the UI thread it shows the activity's progress dialog.
 */
package si.evlarix.filemanager;

class TaskStartedRunnable implements Runnable {
	final BackgroundTask backgroundTask;

	TaskStartedRunnable(BackgroundTask backgroundTask) {
		this.backgroundTask = backgroundTask;
	}

	@Override
	public void run() {
		backgroundTask.activity.showProgressDialog();
	}
}
