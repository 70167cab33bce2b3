package si.evlarix.appbook;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the outside AppBook library (a catalogue of the maker's other apps, shown over the
 * file manager). The real library is not available; this one only logs the request so the
 * callers can run.
 */
public final class AppBook {
	private static final String TAG = "AppBook";

	private AppBook() {
	}

	/**
	 * Would show the catalogue for the given store type; the stand-in shows nothing.
	 */
	public static void show(Activity activity, String storeType, Object options) {
		Log.d(TAG, "show requested for store " + storeType);
	}
}
