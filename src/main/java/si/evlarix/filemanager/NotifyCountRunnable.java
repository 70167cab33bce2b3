/*
 * Runnable that passes the size of the held file-element list to the activity's onProgressUpdate.
 * The list reference is kept, so the size is read when run executes, not when the runnable is
 * built.
 */
package si.evlarix.filemanager;

import java.util.List;

import si.evlarix.filemanager.model.FileElement;

class NotifyCountRunnable implements Runnable {
	final BaseFileManagerActivity activity;
	final List<FileElement> elements;

	NotifyCountRunnable(BaseFileManagerActivity activity, List<FileElement> elements) {
		this.activity = activity;
		this.elements = elements;
	}

	@Override
	public void run() {
		activity.onProgressUpdate(elements.size());
	}
}
