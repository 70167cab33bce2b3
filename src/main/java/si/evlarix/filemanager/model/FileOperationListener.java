/*
 * Load events arrive as onStart, then onFinish, or onError followed by onStop.
 */
package si.evlarix.filemanager.model;

/**
 * Callbacks of the registry's load, delivered on the main thread.
 */
public interface FileOperationListener {
	void onStart();

	void onUpdate();

	void onStop();

	void onFinish(int files);

	void onError(Exception e);
}
