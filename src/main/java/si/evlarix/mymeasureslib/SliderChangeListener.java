/*
 * Applies slider moves to the edited object. A TextQuadShape takes the fraction as its value and
 * another QuadShape takes it as its opacity, each followed by a redraw and an undo step. Other
 * objects are left unchanged.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.shapes.QuadShape;
import si.evlarix.mymeasureslib.shapes.TextQuadShape;
import si.evlarix.mymeasureslib.views.ValueListener;

class SliderChangeListener implements ValueListener {

	final MeasureActivity activity;

	SliderChangeListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(float progress) {
		if (activity.editToolBar.getObjectData() instanceof TextQuadShape) {
			if (activity.editToolBar.getObjectData() != null) {
				activity.editToolBar.getObjectData()
						.setValueFromFraction(progress);
				activity.invalidateObjects();
				activity.recordHistory();
			}
		} else if (activity.editToolBar.getObjectData() instanceof QuadShape) {

			activity.editToolBar.getObjectData().setAlphaFraction(progress);
			activity.invalidateObjects();
			activity.recordHistory();
		}
	}

}
