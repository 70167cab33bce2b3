/*
 * Implements ItemCallback with no methods of its own and only keeps a reference to the activity.
 */
package si.evlarix.filemanager;

import si.evlarix.filemanager.views.ItemCallback;

class EmptyCallback implements ItemCallback {
	final BaseFileManagerActivity activity;

	EmptyCallback(BaseFileManagerActivity activity) {
		this.activity = activity;
	}
}
