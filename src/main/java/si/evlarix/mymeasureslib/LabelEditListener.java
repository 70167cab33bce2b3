/*
 * Writes text typed into the label editor back to the edited object as a one-element parts array,
 * records an undo step and redraws. Done closes the edit tools.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.EditTextListener;

class LabelEditListener implements EditTextListener {

	final MeasureActivity activity;

	LabelEditListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(String value) {
		if (activity.editToolBar.getObjectData() != null) {
			activity.editToolBar.getObjectData().setPartsArray(new String[] {value});
			activity.recordHistory();
		
			activity.invalidateObjects();
		}
	}

	@Override
	public void onDone() {
		activity.closeEditTools();
	}

}
