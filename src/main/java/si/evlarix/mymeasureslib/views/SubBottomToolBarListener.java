/*
 * Callback interface used by the tab touch handlers of SubBottomToolBar. Some handlers skip their
 * call while the tab is selected, others while it is disabled.
 */
package si.evlarix.mymeasureslib.views;

/**
 * Callbacks from the sub bottom tool bar's tabs.
 */
public interface SubBottomToolBarListener {
	void onArrowTabClicked();
	void onB2TabClicked();
	void onMeasureTabClicked();
	void onSnapTabClicked();
	void onLoupesTabClicked();
	void onAngleTabClicked();
	void onTextTabClicked();
	void onImageTabClicked();
	void onEraseTabClicked();
	void onSumTabClicked();
	void onSquareTabClicked();
	void onVolumeTabClicked();
	void onC2TabClicked();
	void onZoomTabClicked();
	void onRotateTabClicked();
}
