/*
 * Reports progress for a list of any element type: when run executes, it passes that list's
 * current size to the activity's onProgressUpdate.
 */
package si.evlarix.filemanager;

import java.util.List;


class NotifySizeRunnable implements Runnable {
	final BaseFileManagerActivity activity;
	final List<?> elements;

	NotifySizeRunnable(BaseFileManagerActivity activity, List<?> elements) {
		this.activity = activity;
		this.elements = elements;
	}

	@Override
	public void run() {
		activity.onProgressUpdate(elements.size());
	}
}
