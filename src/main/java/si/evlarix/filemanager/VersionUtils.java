/*
 * Tells whether the device runs API level 21 (Lollipop) or newer.
 */
package si.evlarix.filemanager;

import android.os.Build;

public class VersionUtils {

	public static boolean isLollipopOrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
}
