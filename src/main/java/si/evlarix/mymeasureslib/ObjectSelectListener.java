/*
 * Shows magnifiers while handles are dragged on the objects view. On each qualifying move the
 * touch point is attached to the magnifier pool if not yet active, and each active magnifier of
 * the two slots is rebuilt into the magnifier layout, magnifying the main layout. onFinish does
 * nothing.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.shapes.ShapeSelection;
import si.evlarix.mymeasureslib.views.ObjectsDragListener;

class ObjectSelectListener implements ObjectsDragListener {

	final MeasureActivity activity;

	ObjectSelectListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMove(int index, float x, float y) {
		ShapeSelection touchPoint = MeasureActivity.objectsView.touchPoints
				.get(index);

		// Magnifiers only for shape types 0 and 1 and handles other than 0.
		if (MeasureActivity.subBottomToolBar.getLoupesStatus()
				&& (touchPoint.getShape().getType() == 0 || touchPoint
						.getShape().getType() == 1)
				&& touchPoint.getHandleIndex() != 0
				&& MeasureActivity.objectsView.selectedItem == null) {

			if (!touchPoint.isActive()) {
				activity.magnifier.attachTouchPoint(touchPoint);
			}

			// Clearing first is required, because the loop re-adds every active magnifier on each
			// move, and Android throws when a view that still has a parent is added again.
			activity.magnifierLayout.removeAllViews();

			for (int i = 0; i < 2; i++) {

				if (activity.magnifier.isActive(i)) {

					activity.magnifier.setMagnifiedViewAt(i,
							activity.findViewById(Ids.RelativeLayoutMain));
					activity.magnifier.getMagnifier(i).setMagnifierListener(
							new MagnifierDrawListener(activity));

					activity.magnifierLayout.addView(activity.magnifier
							.getMagnifier(i));

				}
			}
		}
	}

	@Override
	public void onFinish() {

	}

}
