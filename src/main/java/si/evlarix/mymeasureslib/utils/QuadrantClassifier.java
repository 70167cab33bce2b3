/*
 * Returns 0 for top-left, 1 for bottom-left, 2 for top-right and 3 for bottom-right, with y
 * growing downward; a touch on a centre line counts as left or top.
 */
package si.evlarix.mymeasureslib.utils;

public class QuadrantClassifier {
	public static int quadrantOf(int viewWidth, int viewHeight, float touchX, float touchY) {
		if (viewWidth / 2 < touchX) {
			if (viewHeight / 2 < touchY)
				return 3;
			else
				return 2;
		} else {
			if (viewHeight / 2 < touchY)
				return 1;
			else
				return 0;
		}
	}
}
