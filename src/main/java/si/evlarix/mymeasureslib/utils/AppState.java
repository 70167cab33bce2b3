/*
 * Holds mutable static fields shared across the app: a new-file flag plus file path, image path
 * and file name strings.
 */
package si.evlarix.mymeasureslib.utils;

public class AppState {
	public static boolean isNewFile = false;
	public static String filePath = "";
	public static String imagePath = "";
	public static String fileName = "";
}
