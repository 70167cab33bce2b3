/*
 * Applies prefix and suffix edits from the prefix/suffix panel to the edited object and records
 * each one as an undo step. The click callbacks do nothing.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.PrefixSuffixListener;

class LabelTextListener implements PrefixSuffixListener {

	final MeasureActivity activity;

	LabelTextListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrefixChanged(String value) {
		if (activity.editToolBar.getObjectData() != null) {
			activity.editToolBar.getObjectData().setPrefix(value);
			activity.recordHistory();
		}

		// The redraw sits outside the null check, so it also runs when the edit bar holds no
		// object.
		activity.invalidateObjects();
	}

	@Override
	public void onSuffixChanged(String value) {
		if (activity.editToolBar.getObjectData() != null) {
			activity.editToolBar.getObjectData().setSuffix(value);
			activity.recordHistory();
		}

		activity.invalidateObjects();
	}

	@Override
	public void onPrefixClick() {
	}

	@Override
	public void onSuffixClick() {
	}

}
