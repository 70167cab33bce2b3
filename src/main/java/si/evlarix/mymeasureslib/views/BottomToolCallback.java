/*
 * Abstract hooks that a client subclasses to receive bottom tool bar clicks. None has a default,
 * so a subclass must implement every method.
 */
package si.evlarix.mymeasureslib.views;

/**
 * Callbacks from the bottom tool bar, one per item in its order: unlock, tools, view, share, undo,
 * done.
 */
public abstract class BottomToolCallback {
	public abstract void onUnlockClick();
	public abstract void onToolsClick();
	public abstract void onViewClick();
	public abstract void onShareClick();
	public abstract void onUndoClick();
	public abstract void onDoneClick();
}
