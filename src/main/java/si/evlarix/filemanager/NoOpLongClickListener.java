/*
 * Long-click listener that ignores the event and returns false, so the long click is not consumed
 * and normal handling goes on.
 */
package si.evlarix.filemanager;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
	final BaseFileManagerActivity activity;

	NoOpLongClickListener(BaseFileManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		//Do nothing
		return false;
	
	}
}
