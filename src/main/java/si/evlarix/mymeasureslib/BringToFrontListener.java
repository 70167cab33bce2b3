/*
 * Re-stacks the overlays when the notes view fires its action. The toolbars, lock view, edit bar,
 * magnifiers and image chooser are raised in that order, so the image chooser, raised last, ends
 * on top.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.SimpleActionListener;

class BringToFrontListener implements SimpleActionListener {

	final MeasureActivity activity;

	BringToFrontListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		MeasureActivity.subBottomToolBar.bringToFront();
		MeasureActivity.bottomToolBar.bringToFront();
		activity.lockView.bringToFront();
		activity.editToolBarLayout.bringToFront();

		activity.magnifierLayout.bringToFront();

		activity.imageObjectSelectView.bringToFront();
		MeasureActivity.bottomToolBar.requestLayout();
	}

}
