/*
 * When the lock view triggers, applies the unlock state to the bottom toolbar and selects the
 * object at the sub toolbar's arrowTab, passing true.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.TriggerListener;

class LockListener implements TriggerListener {

	final MeasureActivity activity;

	LockListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTrigger() {
		activity.refreshBottomToolBar();
		MeasureActivity.objectsView.selectObjectAt(
				MeasureActivity.subBottomToolBar.arrowTab, true);
	}
}
