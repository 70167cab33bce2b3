package si.evlarix.mymeasureslib.views;

/**
 * Callbacks from the bottom tool bar, one per item in its order: unlock, tools, view, share, undo,
 * done.
 */
public abstract class BottomToolCallback {
	public abstract void onFirstButtonClick();
	public abstract void onSecondButtonClick();
	public abstract void onThirdButtonClick();
	public abstract void onEditClick();
	public abstract void onUndoClick();
	public abstract void onDoneClick();
}
