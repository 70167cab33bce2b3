/*
 * Keeps the help flag in a static field shared across the process; the singleton instance holds no
 * state of its own.
 */
package si.evlarix.filemanager.model;

/**
 * Process-wide state of the file manager's screen.
 */
public class AppState {
	private static final AppState instance = new AppState();
	static boolean helpEnabled;

	public static AppState getInstance() {
		return instance;
	}

	public static void setHelpEnabled(boolean enabled) {
		helpEnabled = enabled;
	}

	public static boolean isHelpEnabled() {
		return helpEnabled;
	}
}
