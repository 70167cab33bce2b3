/*
 * Receives tab clicks from the sub bottom tool bar on behalf of MeasureActivity. Only the image
 * tab does anything: it calls toggle on the activity's imageObjectSelectView, and every other
 * handler has an empty body.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.views.SubBottomToolBarListener;

/**
 * The image tab opens the photo or library chooser. The other tabs need nothing here: the canvas
 * reads the chosen tool and the view options from the bar, and the bottom bar's tool slot closes
 * the chooser.
 */
class SubBottomToolListener implements SubBottomToolBarListener {

	/**
	 * The activity whose imageObjectSelectView the image tab drives, set once in the constructor.
	 */
	final MeasureActivity activity;

	SubBottomToolListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageTabClicked() {
		activity.imageObjectSelectView.toggle();
	}

	@Override
	public void onArrowTabClicked() {
	}

	@Override
	public void onB2TabClicked() {
	}

	@Override
	public void onMeasureTabClicked() {
	}

	@Override
	public void onSnapTabClicked() {
	}

	@Override
	public void onLoupesTabClicked() {
	}

	@Override
	public void onAngleTabClicked() {
	}

	@Override
	public void onTextTabClicked() {
	}

	@Override
	public void onEraseTabClicked() {
	}

	@Override
	public void onSumTabClicked() {
	}

	@Override
	public void onSquareTabClicked() {
	}

	@Override
	public void onVolumeTabClicked() {
	}

	@Override
	public void onC2TabClicked() {
	}

	@Override
	public void onZoomTabClicked() {
	}

	@Override
	public void onRotateTabClicked() {
	}
}
