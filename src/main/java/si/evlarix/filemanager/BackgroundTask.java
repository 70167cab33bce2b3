package si.evlarix.filemanager;

/**
 * {@link java.lang.Thread} which runs the given task in the background and
 * posts one callback to the UI thread before the task runs and one after it
 * has finished.
 */
 class BackgroundTask extends Thread {
	final BaseFileManagerActivity activity;
	private final Runnable task;

	BackgroundTask(BaseFileManagerActivity activity, Runnable task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void run() {
		// This thread has no target Runnable, so super.run() does nothing.
		super.run();
		// The start callback is only posted, so it may run after the task has already begun.
		activity.handler.post(new TaskStartedRunnable(this));
		// The finish callback is posted also when the task throws, so the progress closes.
		try {
			task.run();
		} finally {
			activity.handler.post(new TaskFinishedRunnable(this));
		}
	}
}
