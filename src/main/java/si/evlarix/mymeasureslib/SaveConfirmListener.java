/*
 * When the save-failed dialog is confirmed, returns the result and closes the activity without
 * saving again.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.ConfirmCallback;

class SaveConfirmListener implements ConfirmCallback {

	final MeasureActivity activity;

	SaveConfirmListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.returnResultAndFinish();
	}
}
