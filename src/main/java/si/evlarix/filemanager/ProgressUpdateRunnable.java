/*
 * Carries one progress snapshot to the UI thread. There, run passes it to the activity's
 * updateProgress with a fixed maximum of 100.
 */
package si.evlarix.filemanager;

class ProgressUpdateRunnable implements Runnable {
	final ProgressListenerAdapter adapter;
	final float overall;
	final float per;
	final int total;
	final int next;

	ProgressUpdateRunnable(ProgressListenerAdapter adapter, float overall, float per, int total, int next) {
		this.adapter = adapter;
		this.overall = overall;
		this.per = per;
		this.total = total;
		this.next = next;
	}

	@Override
	public void run() {
		// The float percentages are truncated toward zero by the int casts, so an overall of 49.9
		// is shown as 49.
		adapter.activity.updateProgress(100, (int)overall, (int)per, total, next);
	}
}
