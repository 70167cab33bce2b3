/*
 * Routes bottom toolbar clicks to the activity, and every handler first hides the image source
 * chooser. Share then starts the subclass's editing step, Undo reverts the last step and redraws,
 * and Done saves or asks before leaving.
 */
package si.evlarix.mymeasureslib;

import si.evlarix.mymeasureslib.undo.UndoManager;
import si.evlarix.mymeasureslib.views.BottomToolCallback;

class BottomToolBarListener extends BottomToolCallback {

	final MeasureActivity activity;

	BottomToolBarListener(MeasureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUnlockClick() {
		activity.hideImageSelect();
	}

	@Override
	public void onToolsClick() {
		activity.hideImageSelect();
	}

	@Override
	public void onViewClick() {
		activity.hideImageSelect();
	}

	@Override
	public void onShareClick() {
		activity.hideImageSelect();
		activity.prepareEditing();
	}

	@Override
	public void onUndoClick() {
		activity.hideImageSelect();
		// Undo works on the objects view's shared item list. The redraw and toolbar refresh that
		// follow make the canvas and bar reflect the reverted list.
		UndoManager.getInstance().undo(MeasureActivity.objectsView.items);
		activity.invalidateObjects();
		MeasureActivity.bottomToolBar.refresh();
	}

	@Override
	public void onDoneClick() {
		activity.hideImageSelect();
		activity.confirmSaveAndExit();
	}

}
