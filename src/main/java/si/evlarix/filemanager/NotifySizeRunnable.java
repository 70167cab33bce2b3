package si.evlarix.filemanager;

import java.util.List;

import si.evlarix.filemanager.model.FileElement;

class NotifySizeRunnable implements Runnable {
	final BaseFileManagerActivity activity;
	final List<FileElement> elements;

	NotifySizeRunnable(BaseFileManagerActivity activity, List<FileElement> elements) {
		this.activity = activity;
		this.elements = elements;
	}

	@Override
	public void run() {
		// The size is read when this runs on the handler, not when it is posted.
		int currentPartialSize = elements.size();
		activity.onFolderSelected(currentPartialSize);
	}
}
