/*
 * Static 2D geometry helpers for screen coordinates: distances, hit tests against segments and
 * circles, projection, rotation, angles, interpolation, grid snapping and dp-to-pixel conversion.
 * The methods share no state except projectPointOnLine, which returns the one static scratch
 * array; the next call overwrites it, so callers must copy both values first.
 */
package si.evlarix.mymeasureslib.utils;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class GeometryUtils {

	private static final String TAG = GeometryUtils.class.getSimpleName();

	/**
	 * Return buffer of projectPointOnLine, holding x at index 0 and y at index 1.
	 */
	private static float[] scratch = new float[2];
	/**
	 * Return codes of nearerPointIndex, which uses -1 when neither point qualifies.
	 */
	public static int SIDE_FIRST = 0;
	public static int SIDE_SECOND = 1;

	/**
	 * The bounding box of the segment, grown by distance on every side, rejects far points cheaply
	 * and limits the infinite-line distance test to the region near the segment. Example: segment
	 * (0,0)-(10,0), distance 2, point (5,1) passes the box and lies 1 from the line, so the result
	 * is true.
	 */
	public static boolean isNearSegment(float x1, float y1, float x2, float y2, float x, float y, float distance) {
		float maxX = Math.max(x1, x2) + distance;
		float maxY = Math.max(y1, y2) + distance;
		float minX = Math.min(x1, x2) - distance;
		float minY = Math.min(y1, y2) - distance;

		if (x > maxX || x < minX)
			return false;

		if (y > maxY || y < minY)
			return false;

		return (pointToLineDistance(x1, y1, x2, y2, x, y) < distance);
	}

	/**
	 * Computes the absolute cross product divided by the segment length, which is twice the
	 * triangle area over its base. For (0,0)-(4,0) and point (1,3): |1*0 - 3*4| / 4 = 3.
	 * Coincident ends give a zero length and an infinite or NaN result.
	 */
	public static float pointToLineDistance(float x1, float y1, float x2, float y2, float pointX, float pointY) {
		double lineLength = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
		return (float) (Math.abs((pointX - x1) * (y2 - y1) - (pointY - y1) * (x2 - x1)) / lineLength);
	}

	public static float distance(PointF point1, PointF point2) {
		float x1 = point2.x;
		float x2 = point1.x;
		float y1 = point2.y;
		float y2 = point1.y;
		return (float) Math.sqrt(Math.pow((x2 - x1), 2) + Math.pow((y2 - y1), 2));
	}

	/**
	 * Returns segmentCount points at the fractions i/segmentCount for i from 1 to segmentCount, so
	 * point1 is left out and point2 is the last entry. From (0,0) to (4,0) with 2 segments this
	 * gives (2,0) and (4,0). A count of zero or less gives an empty list.
	 */
	public static List<PointF> interpolatePoints(PointF point1, PointF point2, int segmentCount) {
		List<PointF> points = new ArrayList<PointF>();
		for (int i = 1; i < segmentCount + 1; i++) {
			PointF newPt = new PointF();
			float tmp = ((float) i) / segmentCount;
			newPt.x = point1.x + (point2.x - point1.x) * tmp;
			newPt.y = point1.y + (point2.y - point1.y) * tmp;

			points.add(newPt);
		}
		return points;
	}

	/**
	 * At density 2.0, 10 dp gives 20 px.
	 */
	public static int dpToPx(float value, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		return Math.round((float) value * density);
	}

	/**
	 * Adds 90 degrees to atan2 so that 0 points straight up on a y-down screen, then brings the
	 * result into 0 to 360. Point2 to the right gives 90, above gives -90 + 90 = 0, below gives
	 * 180.
	 */
	public static float angleBetween(PointF point1, PointF point2) {
		float tmp = (float) ((float) Math.atan2(point2.y - point1.y, point2.x - point1.x) + Math.PI / 2);
		tmp = (float) Math.toDegrees(tmp) % 360;
		if (tmp < 0)
			tmp += 360.0;
		return tmp;
	}

	/**
	 * Moves from the segment midpoint along the perpendicular by sqrt(3)/2 of the segment length,
	 * the height of an equilateral triangle on that base. For (0,0)-(2,0): midpoint (1,0), dx 2,
	 * dy 0, apex (1, -1.732), which is above the segment on a y-down screen.
	 */
	public static PointF equilateralApex(PointF point1, PointF point2) {
		float x1 = point1.x;
		float x2 = point2.x;
		float y1 = point1.y;
		float y2 = point2.y;
		float dx = x2 - x1;
		float dy = y2 - y1;

		float xc = (x1 + x2) / 2;
		float yc = (y1 + y2) / 2;

		float skew = (float) Math.sqrt(3) / 2;

		PointF apex = new PointF(xc + dy * skew, yc - dx * skew);

		return apex;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	public static float dotProduct(float v1x, float v1y, float v2x, float v2y) {
		return v1x * v2x + v1y * v2y;
	}

	public static float radiansToDegrees(float radians) {
		return 180f * radians / 3.1415927f;
	}

	/**
	 * Returns radians in 0 to 2π. acos gives the unsigned angle from 0 to π, and when
	 * crossProductSign reports -1 it becomes 2π minus that angle. Example: point (0,0), ends (1,0)
	 * and (0,1): dot 0 gives π/2, the cross product 1 maps to -1, so the result is 3π/2. A
	 * zero-length vector makes it NaN.
	 */
	public static float angleAtPoint(float pointX, float pointY, float x1, float y1, float x2, float y2) {
		float v1x = x1 - pointX;
		float v1y = y1 - pointY;

		float v2x = x2 - pointX;
		float v2y = y2 - pointY;

		float angleRad = (float) Math.acos(dotProduct(v1x, v1y, v2x, v2y) / vectorLength(v1x, v1y) / vectorLength(v2x, v2y));

		if (crossProductSign(v1x, v1y, v2x, v2y) == -1) {
			angleRad = (float) (2 * Math.PI - angleRad);
		}

		return angleRad;
	}

	/**
	 * A negative cross product maps to 1 and a positive one to -1, with 0 for parallel vectors;
	 * angleAtPoint depends on this mapping.
	 */
	public static int crossProductSign(float v1x, float v1y, float v2x, float v2y) {
		float crossProduct = v1x * v2y - v1y * v2x;
		return (crossProduct < 0) ? 1 : (crossProduct > 0 ? -1 : 0);

	}

	public static float vectorLength(float v1x, float v1y) {
		return (float) Math.sqrt(v1x * v1x + v1y * v1y);
	}

	public static PointF midpoint(PointF from, PointF to) {
		float x1 = from.x;
		float x2 = to.x;
		float y1 = from.y;
		float y2 = to.y;
		float x = x1 + x2;
		float y = y1 + y2;

		return new PointF(x / 2, y / 2);
	}

	/**
	 * The test is strict, so a point exactly on the circle returns false.
	 */
	public static boolean isWithinRadius(float x, float y, float radius, float circleCenterX, float circleCenterY) {
		double a = x - circleCenterX;
		double b = y - circleCenterY;

		if (Math.sqrt(a * a + b * b) < radius) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * t 0 is the first end and 1 the second; t is not clamped, so points beyond either end project
	 * past it. Example: line (0,0)-(10,0), point (3,5): t is 30 / 100 = 0.3 and the projection is
	 * (3,0). A zero-length line divides by zero.
	 */
	public static float[] projectPointOnLine(float x1, float y1, float x2, float y2, float pointX, float pointY) {
		float e1x = x2 - x1;
		float e1y = y2 - y1;
		// position of the projection along the line, relative to the line's length
		float t = ((pointX - x1) * e1x + (pointY - y1) * e1y) / (e1x * e1x + e1y * e1y);

		scratch[0] = e1x * t + x1;
		scratch[1] = t * e1y + y1;
		return scratch;
	}

	/**
	 * Rotates by angle degrees about the center (0.017453292 is π/180) and writes into the
	 * caller's PointF instead of allocating; rotatePoint does the same and returns a new PointF.
	 * Rotating (1,0) by 90 about the origin gives (0,1), which is clockwise on a y-down screen.
	 */
	public static void rotatePointInto(float angle, float pointX, float pointY, float centerX, float centerY, PointF result) {
		float radAngle = 0.017453292f * angle;
		float rotatedX = (float) ((pointX - centerX) * Math.cos(radAngle) - (pointY - centerY) * Math.sin(radAngle) + centerX);
		float rotatedY = (float) ((pointX - centerX) * Math.sin(radAngle) + (pointY - centerY) * Math.cos(radAngle) + centerY);

		result.x = rotatedX;
		result.y = rotatedY;
	}

	public static PointF rotatePoint(float angle, float pointX, float pointY, float centerX, float centerY) {
		float radAngle = 0.017453292f * angle;
		float rotatedX = (float) ((pointX - centerX) * Math.cos(radAngle) - (pointY - centerY) * Math.sin(radAngle) + centerX);
		float rotatedY = (float) ((pointX - centerX) * Math.sin(radAngle) + (pointY - centerY) * Math.cos(radAngle) + centerY);

		PointF result = new PointF(rotatedX, rotatedY);

		return result;
	}

	/**
	 * Picks the point strictly nearer the corner, but only when that distance is below radius.
	 * Equal distances, or a nearer point at or beyond radius, give -1. Distances 3 and 8 with
	 * radius 5 give SIDE_FIRST; 6 and 8 give -1.
	 */
	public static int nearerPointIndex(PointF point1, PointF point2, float cornerX, float cornerY, int radius) {
		double distance1 = Math.sqrt(Math.pow((point1.x - cornerX), 2) + Math.pow((point1.y - cornerY), 2));
		double distance2 = Math.sqrt(Math.pow((point2.x - cornerX), 2) + Math.pow((point2.y - cornerY), 2));
		if (distance1 < distance2 && distance1 < radius) {
			return SIDE_FIRST;
		} else if (distance1 > distance2 && distance2 < radius) {
			return SIDE_SECOND;
		}
		return -1;
	}

	/**
	 * Math.round rounds halves upward, so 7.5 with grid 5 gives 10, while -7.5 gives -5.
	 */
	public static float snapToGrid(float value, float grid) {
		int newValue = Math.round(value / grid);
		return newValue * grid;
	}
}
