/*
 * Stores and reads one int setting in private SharedPreferences; if it was never stored, getScale
 * falls back to a default chosen by the default locale's country code.
 */
package si.evlarix.mymeasureslib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class ScalePrefs {

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("hzrtgvbdht4a", Context.MODE_PRIVATE);
	}

	public static void setScale(Context context, int unit) {
		SharedPreferences prefs = getPrefs(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("n894ufnbuie", unit);
		// commit blocks until the value is written, so the setting is saved before this method
		// returns.
		editor.commit();
	}

	public static int getScale(Context context) {
		String locale = Locale.getDefault().getCountry();

		int defaultUnit = 0;
		// The locale default applies only while the key is absent, so a stored value, even 0,
		// always wins. US, LR and MM give 4, JP gives 12, CN gives 8, and all others give 0.
		if (!getPrefs(context).contains("n894ufnbuie")) {

			if ("US".equals(locale) || "LR".equals(locale) || "MM".equals(locale)) {
				defaultUnit = 4;
			} else if ("JP".equals(locale)) {
				defaultUnit = 12;
			} else if ("CN".equals(locale)) {
				defaultUnit = 8;
			} else {
				defaultUnit = 0;
			}
		}

		return getPrefs(context).getInt("n894ufnbuie", defaultUnit);
	}
}
