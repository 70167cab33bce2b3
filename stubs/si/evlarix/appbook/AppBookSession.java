package si.evlarix.appbook;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the outside AppBook library's session counter (it counts the app's resumes for
 * the catalogue). The real library is not available; this one only logs the resume.
 */
public final class AppBookSession {
	private static final String TAG = "AppBookSession";

	private AppBookSession() {
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "resumed " + activity.getClass().getSimpleName());
	}
}
