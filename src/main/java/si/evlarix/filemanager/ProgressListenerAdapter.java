/*
 * Turns progress callbacks into UI updates: it computes an overall percentage and posts it, with
 * the per-item value and step counts, to the activity's handler.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.progress.ProgressListener2;

class ProgressListenerAdapter implements ProgressListener2 {
	final BaseFileManagerActivity activity;

	ProgressListenerAdapter(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(int down, int done, float per) {
		// each of the "down" steps is an equal share of 100%
		float steps = 100f / down;
		// Example: down=4 and done=2 give steps=25, so overall is (2-1)*25+25=50 and the step
		// reported as next is 3.
		activity.handler.post(new ProgressUpdateRunnable(this, (done - 1)
				* steps + steps, per, down, done + 1));
	}
}
