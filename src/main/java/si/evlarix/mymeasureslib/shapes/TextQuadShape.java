/*
 * Models a rectangular text box as four joined segments in the inherited points list: s1 runs from
 * corner2 to corner1, s2 to corner3, s3 to corner4 and s4 back to corner2. hitTest maps a touch to
 * a handle number and records its touch-down point in dxs and dys. dragPointLocked then uses that
 * point to move an edge, resize from a corner, rotate about the center or move the whole box, and
 * it updates dxs and dys after each step. drawOn converts stored values to pixels once, then draws
 * the frame and an auto-sized text view in the box's rotated frame, with handles on top when they
 * are visible. duplicate and copyFrom rebuild the segments from coordinates.
 */
package si.evlarix.mymeasureslib.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.utils.GeometryUtils;
import si.evlarix.mymeasureslib.views.AutoSizeTextView;

public class TextQuadShape extends MeasureShape implements Cloneable {
	private final static String className = TextQuadShape.class.getSimpleName();

	/**
	 * Degree step used to snap rotation in dragPointLocked when hit is true.
	 */
	private static int snapStep = 5;

	private PointF corner1;
	private PointF corner2;
	private PointF corner3;
	private PointF corner4;
	/**
	 * Scratch values for the projected touch point and the shift it causes; only dragPointLocked
	 * writes them.
	 */
	private float newX;
	private float newY;
	private float deltaX;
	private float deltaY;
	private float angle;
	/**
	 * Result of nearerPointIndex for the last edge hit, used to turn an edge hit into a corner
	 * handle.
	 */
	private int edgeSide;

	private AutoSizeTextView textView;
	private LinearLayout textLayout;
	
	Drawable rotateHandle;
	Drawable moveHandle;
	Drawable resizeHandle;

	/**
	 * Orders the two drag points into corners whatever the drag direction: corner1 takes the
	 * smaller x and y, corner2 the smaller x and larger y, corner3 the larger x and smaller y, and
	 * corner4 both larger. For example, (100, 50) to (20, 80) gives corner1 (20, 50), corner2 (20,
	 * 80), corner3 (100, 50) and corner4 (100, 80).
	 */
	public TextQuadShape(float x, float y, float endX, float endY) {
		points = new ArrayList<Segment>();

		if (x <= endX && y >= endY) {
			corner1 = new PointF(x, endY);
			corner2 = new PointF(x, y);
			corner3 = new PointF(endX, endY);
			corner4 = new PointF(endX, y);
		} else if (x <= endX && y < endY) {
			corner1 = new PointF(x, y);
			corner2 = new PointF(x, endY);
			corner3 = new PointF(endX, y);
			corner4 = new PointF(endX, endY);
		} else if (x > endX && y < endY) {
			corner1 = new PointF(endX, y);
			corner2 = new PointF(endX, endY);
			corner3 = new PointF(x, y);
			corner4 = new PointF(x, endY);
		} else if (x > endX && y >= endY) {
			corner1 = new PointF(endX, endY);
			corner2 = new PointF(endX, y);
			corner3 = new PointF(x, endY);
			corner4 = new PointF(x, y);
		}

		// The segments form one closed loop: corner2, corner1, corner3, corner4, corner2. Every
		// other method reads them by position, so this order must be kept.
		Segment s1 = new Segment(corner2, corner1);
		points.add(s1);

		Segment s2 = new Segment(corner1, corner3);
		points.add(s2);

		Segment s3 = new Segment(corner3, corner4);
		points.add(s3);

		Segment s4 = new Segment(corner4, corner2);
		points.add(s4);
	}

	/**
	 * Takes the corners as given, without sorting. The second pair becomes corner3 and the third
	 * pair corner2, so the loop runs (x3, y3), (x, y), (x2, y2), (x4, y4).
	 */
	public TextQuadShape(float x, float y, float x2, float y2, float x3, float y3, float x4, float y4) {
		points = new ArrayList<Segment>();

		corner1 = new PointF(x, y);
		corner2 = new PointF(x3, y3);
		corner3 = new PointF(x2, y2);
		corner4 = new PointF(x4, y4);

		Segment s1 = new Segment(corner2, corner1);
		points.add(s1);

		Segment s2 = new Segment(corner1, corner3);
		points.add(s2);

		Segment s3 = new Segment(corner3, corner4);
		points.add(s3);

		Segment s4 = new Segment(corner4, corner2);
		points.add(s4);
	}

	@Override
	public void scaleDimensions() {
		super.scaleDimensions();

		pointCount = 10;
		labelMode = 10;

		colorScheme = 8;
		unitIndex = -1;
		unitSymbol = "";

		initPaints();
	}

	@Override
	public void initPaints() {
		super.initPaints();

		primaryTextPaint = new Paint();
		primaryTextPaint.setStrokeWidth(shadowRadius);
		primaryTextPaint.setDither(true);
		primaryTextPaint.setStyle(Paint.Style.STROKE);
		primaryTextPaint.setAntiAlias(true);

		backgroundPaint = new Paint();
		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setDither(true);
		backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		backgroundPaint.setAntiAlias(true);

		secondaryTextPaint = new Paint();
		// -1 is opaque white as an Android color int; drawLabel uses this color for the text.
		secondaryTextPaint.setColor(-1);
		secondaryTextPaint.setStrokeWidth(thickStroke);
		secondaryTextPaint.setDither(true);
		secondaryTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		secondaryTextPaint.setAntiAlias(true);
				
		this.rotateHandle = context.getResources().getDrawable(Drawables.rotate_text_box);
		this.moveHandle = context.getResources().getDrawable(Drawables.move_text_box);
		this.resizeHandle = context.getResources().getDrawable(Drawables.resize_text_box);
		
		// Runs last, so it works on the paints just created rather than on the ones this method
		// replaced.
		applyColorScheme();
	}

	// returns the touched handle index, or -1 when nothing is hit
	@Override
	public int hitTest(float ex, float ey) {
		// Edges are tested in order s1 to s4, and the first match wins. Each edge first yields its
		// own number, 1 to 4, which moves that edge; a touch near an end becomes a corner handle
		// instead. Reading SIDE_FIRST as the segment start, each corner gets one number from
		// either edge: corner2 is 6, corner1 is 5 (rotate, where the rotate handle is drawn),
		// corner3 is 7 and corner4 is 8 (resize, where the resize handle is drawn).
		Segment s1 = points.get(0);
		Segment s2 = points.get(1);
		Segment s3 = points.get(2);
		Segment s4 = points.get(3);

		if (bounds == null) {
			bounds = new RectF();
		}

		// A box narrower or shorter than defaultSize answers a touch near it with 8 (resize). This
		// keeps a tiny box enlargeable.
		if ((s1.getLength() < defaultSize || s2.getLength() < defaultSize)
				&& GeometryUtils.isNearSegment(s1.getStartX(), s1.getStartY(), s1.getEndX(), s1.getEndY(), ex, ey, defaultSize)) {
			activeIndex = 8;
			dxs[activeIndex] = ex;
			dys[activeIndex] = ey;
		} else if (GeometryUtils.isNearSegment(s1.getStartX(), s1.getStartY(), s1.getEndX(), s1.getEndY(), ex, ey, defaultSize)) {
			activeIndex = 1;
			edgeSide = GeometryUtils.nearerPointIndex(s1.getStart(), s1.getEnd(), ex, ey, defaultSize);
			if (edgeSide == GeometryUtils.SIDE_FIRST) {
				activeIndex = 6;
			} else if (edgeSide == GeometryUtils.SIDE_SECOND) {
				activeIndex = 5;
			}
			dxs[activeIndex] = ex;
			dys[activeIndex] = ey;
		} else if (GeometryUtils.isNearSegment(s2.getStartX(), s2.getStartY(), s2.getEndX(), s2.getEndY(), ex, ey, defaultSize)) {
			activeIndex = 2;
			edgeSide = GeometryUtils.nearerPointIndex(s2.getStart(), s2.getEnd(), ex, ey, defaultSize);
			if (edgeSide == GeometryUtils.SIDE_FIRST) {
				activeIndex = 5;
			} else if (edgeSide == GeometryUtils.SIDE_SECOND) {
				activeIndex = 7;
			}
			dxs[activeIndex] = ex;
			dys[activeIndex] = ey;
		} else if (GeometryUtils.isNearSegment(s3.getStartX(), s3.getStartY(), s3.getEndX(), s3.getEndY(), ex, ey, defaultSize)) {
			activeIndex = 3;
			edgeSide = GeometryUtils.nearerPointIndex(s3.getStart(), s3.getEnd(), ex, ey, defaultSize);
			if (edgeSide == GeometryUtils.SIDE_FIRST) {
				activeIndex = 7;
			} else if (edgeSide == GeometryUtils.SIDE_SECOND) {
				activeIndex = 8;
			}
			dxs[activeIndex] = ex;
			dys[activeIndex] = ey;
		} else if (GeometryUtils.isNearSegment(s4.getStartX(), s4.getStartY(), s4.getEndX(), s4.getEndY(), ex, ey, defaultSize)) {
			activeIndex = 4;
			edgeSide = GeometryUtils.nearerPointIndex(s4.getStart(), s4.getEnd(), ex, ey, defaultSize);
			if (edgeSide == GeometryUtils.SIDE_FIRST) {
				activeIndex = 8;
			} else if (edgeSide == GeometryUtils.SIDE_SECOND) {
				activeIndex = 6;
			}
			dxs[activeIndex] = ex;
			dys[activeIndex] = ey;
		} else if (containsPoint(points, (int) ex, (int) ey)) {
			// The touch is truncated to int before the inside test; a touch inside the box gives
			// 0, which moves the whole box.
			activeIndex = 0;
			dxs[activeIndex] = ex;
			dys[activeIndex] = ey;
		} else {
			return -1;
		}

		return activeIndex;
	}

	@Override
	public boolean hitTestWithAngles(float ex, float ey, float[] angles) {
		return false;
	}

	@Override
	public void dragPointLocked(int index, float dx, float dy, boolean hit) {
		selected[index] = true;
		// xs and ys are the last recorded touch minus the current touch, the reverse of the
		// finger's step.
		xs[index] = (dxs[index] - dx);
		ys[index] = (dys[index] - dy);
		if (index == 1) {
			// Until dragged is set, an offset below defaultCount in both x and y is ignored. The
			// early return also skips updating dxs, so that offset keeps counting from touch-down.
			if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount) {
				if (!dragged) {
					return;
				}
			}
			dragged = true;
			// The edge moves only along the line joining its midpoint to the opposite edge's
			// midpoint, so the box keeps its shape and angle. Example: s1's midpoint is (20, 65),
			// s3's midpoint is (100, 65) and the touch is (10, 70). The projection is (10, 65),
			// the shift is (-10, 0) and the width grows from 80 to 90.
			float[] projected = GeometryUtils.projectPointOnLine(points.get(0).getMidX(), points.get(0).getMidY(), 
					points.get(2).getMidX(), points.get(2).getMidY(), dx, dy);
			newX = projected[0];
			newY = projected[1];
			deltaX = newX - points.get(0).getMidX();
			deltaY = newY - points.get(0).getMidY();

			// Each corner is an end of two segments, so both ends are shifted to keep the loop
			// closed: here s1's two ends plus s2's start and s4's end.
			points.get(0).shiftStart(deltaX, deltaY);
			points.get(0).shiftEnd(deltaX, deltaY);
			points.get(1).shiftStart(deltaX, deltaY);
			points.get(3).shiftEnd(deltaX, deltaY);

		} else if (index == 2) {
			if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount) {
				if (!dragged) {
					return;
				}
			}
			dragged = true;
			float[] projected = GeometryUtils.projectPointOnLine(points.get(1).getMidX(), points.get(1).getMidY(), 
					points.get(3).getMidX(), points.get(3).getMidY(), dx, dy);
			newX = projected[0];
			newY = projected[1];
			deltaX = newX - points.get(1).getMidX();
			deltaY = newY - points.get(1).getMidY();

			points.get(0).shiftEnd(deltaX, deltaY);
			points.get(1).shiftStart(deltaX, deltaY);
			points.get(1).shiftEnd(deltaX, deltaY);
			points.get(2).shiftStart(deltaX, deltaY);

		} else if (index == 3) {
			if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount) {
				if (!dragged) {
					return;
				}
			}
			dragged = true;
			float[] projected = GeometryUtils.projectPointOnLine(points.get(2).getMidX(), points.get(2).getMidY(), 
					points.get(0).getMidX(), points.get(0).getMidY(), dx, dy);
			newX = projected[0];
			newY = projected[1];
			deltaX = newX - points.get(2).getMidX();
			deltaY = newY - points.get(2).getMidY();

			points.get(1).shiftEnd(deltaX, deltaY);
			points.get(2).shiftStart(deltaX, deltaY);
			points.get(2).shiftEnd(deltaX, deltaY);
			points.get(3).shiftStart(deltaX, deltaY);

		} else if (index == 4) {
			if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount) {
				if (!dragged) {
					return;
				}
			}
			dragged = true;
			float[] projected = GeometryUtils.projectPointOnLine(points.get(3).getMidX(), points.get(3).getMidY(), 
					points.get(1).getMidX(), points.get(1).getMidY(), dx, dy);
			newX = projected[0];
			newY = projected[1];
			deltaX = newX - points.get(3).getMidX();
			deltaY = newY - points.get(3).getMidY();

			points.get(2).shiftEnd(deltaX, deltaY);
			points.get(3).shiftStart(deltaX, deltaY);
			points.get(3).shiftEnd(deltaX, deltaY);
			points.get(0).shiftStart(deltaX, deltaY);

		} else if (index == 8) {
			if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount) {
				if (!dragged) {
					return;
				}
			}
			// Resize moves corner4 along both box axes. The s3 step shifts that edge first; the s4
			// step, projected against the updated midpoints, then shifts the other edge through
			// corner4.
			dragged = true;
			float[] projected = GeometryUtils.projectPointOnLine(points.get(2).getMidX(), points.get(2).getMidY(), 
					points.get(0).getMidX(), points.get(0).getMidY(), dx, dy);
			newX = projected[0];
			newY = projected[1];
			deltaX = newX - points.get(2).getMidX();
			deltaY = newY - points.get(2).getMidY();

			points.get(1).shiftEnd(deltaX, deltaY);
			points.get(2).shiftStart(deltaX, deltaY);
			points.get(2).shiftEnd(deltaX, deltaY);
			points.get(3).shiftStart(deltaX, deltaY);

			projected = GeometryUtils.projectPointOnLine(points.get(3).getMidX(), points.get(3).getMidY(), 
					points.get(1).getMidX(), points.get(1).getMidY(), dx, dy);
			newX = projected[0];
			newY = projected[1];
			deltaX = newX - points.get(3).getMidX();
			deltaY = newY - points.get(3).getMidY();

			points.get(2).shiftEnd(deltaX, deltaY);
			points.get(3).shiftStart(deltaX, deltaY);
			points.get(3).shiftEnd(deltaX, deltaY);
			points.get(0).shiftStart(deltaX, deltaY);

		} else if (index == 5) {
			// Rotation has no dead zone and sets dragged at once.
			dragged = true;
			// to rotira cel objekt
			PointF origin = GeometryUtils.midpoint(points.get(0).getStart(), points.get(2).getStart());
			
			// origin is the box center, the midpoint of the corner2 to corner3 diagonal.
			// diagonalAngle is atan(height/width), the diagonal's angle from the width axis, so the
			// corner rather than the edge follows the finger. A mirrored box uses the supplement.
			float diagonalAngle = (float) Math.atan(points.get(0).getHalfLength() / points.get(1).getHalfLength());
			if (isMirrored()) {
				diagonalAngle = (float) (Math.PI - diagonalAngle);
			}
			
			// atan only covers -90° to 90°, so a touch right of the center is shifted by 180° (π +
			// touchAngle) to reach the other half-plane.
			float touchAngle = (float) Math.atan((origin.y - dy) / (origin.x - dx));
			if (dx <= origin.x) {
				touchAngle = touchAngle - diagonalAngle;
			} else {
				touchAngle = (float) ((Math.PI / 2) + ((Math.PI / 2) + touchAngle) - diagonalAngle);
			}
			angle = GeometryUtils.radiansToDegrees(touchAngle);
			float snapValue = hit ? GeometryUtils.snapToGrid(angle, snapStep) : angle;
			// Subtracting s1's current angle turns the absolute target into the increment still
			// needed. If s1 is at 30° and the snapped target is 45°, each point below is turned by
			// 15°.
			angle = snapValue - points.get(0).getAngle();

			// origin was taken before any point moved, so all eight endpoints turn about the same
			// center.
			points.get(0).setStart(GeometryUtils.rotatePoint(angle, points.get(0).getStartX(), points.get(0).getStartY(), origin.x, origin.y));
			points.get(0).setEnd(GeometryUtils.rotatePoint(angle, points.get(0).getEndX(), points.get(0).getEndY(), origin.x, origin.y));
			points.get(1).setStart(GeometryUtils.rotatePoint(angle, points.get(1).getStartX(), points.get(1).getStartY(), origin.x, origin.y));
			points.get(1).setEnd(GeometryUtils.rotatePoint(angle, points.get(1).getEndX(), points.get(1).getEndY(), origin.x, origin.y));
			points.get(2).setStart(GeometryUtils.rotatePoint(angle, points.get(2).getStartX(), points.get(2).getStartY(), origin.x, origin.y));
			points.get(2).setEnd(GeometryUtils.rotatePoint(angle, points.get(2).getEndX(), points.get(2).getEndY(), origin.x, origin.y));
			points.get(3).setStart(GeometryUtils.rotatePoint(angle, points.get(3).getStartX(), points.get(3).getStartY(), origin.x, origin.y));
			points.get(3).setEnd(GeometryUtils.rotatePoint(angle, points.get(3).getEndX(), points.get(3).getEndY(), origin.x, origin.y));

		} else if (index == 0) {
			// Moving the whole box shifts all eight endpoints by the step held in xs and ys.
			if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount) {
				if (!dragged) {
					return;
				}
			}
			dragged = true;
			// to premakne cel objekt
			points.get(0).shiftStartBack(xs[index], ys[index]);
			points.get(0).shiftEndBack(xs[index], ys[index]);
			points.get(1).shiftStartBack(xs[index], ys[index]);
			points.get(1).shiftEndBack(xs[index], ys[index]);
			points.get(2).shiftStartBack(xs[index], ys[index]);
			points.get(2).shiftEndBack(xs[index], ys[index]);
			points.get(3).shiftStartBack(xs[index], ys[index]);
			points.get(3).shiftEndBack(xs[index], ys[index]);
		}

		// Stores the current touch so the next call's xs and ys hold only the step since this one.
		dxs[index] = dx;
		dys[index] = dy;
	}

	@Override
	public void dragPoint(int index, float ex, float ey) {
	}
	
	private void drawShape(Canvas canvas) {
		if (initialized) {
			scaleDimensions();
		}

		// The frame and label are drawn with the origin moved to the box center and the axes
		// turned by s1's angle. The canvas is then restored, so the handles are placed from screen
		// coordinates.
		canvas.save();
		PointF origin = GeometryUtils.midpoint(points.get(0).getStart(), points.get(2).getStart());

		canvas.translate(origin.x, origin.y);
		canvas.rotate(points.get(0).getAngle());
		// text is set here before drawing, since drawLabel passes it to the text view.
		text = getLabel(digitCount);
		labelPaint.getTextBounds(text, 0, text.length(), textBounds);
		drawWithMode(canvas, labelMode, points.get(0), points.get(1), points.get(2), points.get(3));

		canvas.restore();

		// Handles are drawn only while handlesVisible is set.
		if (handlesVisible) {
			drawHandles(canvas, points.get(0), points.get(1), points.get(2),
					points.get(3));
		}
	}

	private void drawWithMode(Canvas canvas, int labelMode, Segment s1, Segment s2, Segment s3, Segment s4) {
		drawByMode(canvas, labelMode, s1, s2, s3, s4);
	}

	private void drawByMode(Canvas canvas, int labelMode, Segment s1, Segment s2, Segment s3, Segment s4) {
		// Mode 10 draws the plain frame, 11 the frame with a margin and 12 an ellipse. Any other
		// mode draws no frame but still draws the label.
		switch (labelMode) {
		case 10:
			this.drawOutline(canvas, s1, s2, s3, s4);
			break;
		case 11:
			this.drawScaledOutline(canvas, s1, s2, s3, s4);
			break;
		case 12:
			this.drawPlainOutline(canvas, s1, s2, s3, s4);
			break;
		default:
			break;
		}
		this.drawLabel(canvas, labelMode, s1, s2, s3, s4);
		
		return;
	}

	private void drawOutline(Canvas canvas, Segment s1, Segment s2, Segment s3, Segment s4) {
		drawBounded(canvas, 0.0f, s1, s2, s3, s4, backgroundPaint, primaryTextPaint);
	}

	private void drawScaledOutline(Canvas canvas, Segment s1, Segment s2, Segment s3, Segment s4) {
		// The margin is 5% of s1's length, for example 10 for a side 200 long.
		float margin = GeometryUtils.distance(s1.getStart(), s1.getEnd()) * 0.05f; 
		drawBounded(canvas, margin, s1, s2, s3, s4, backgroundPaint, primaryTextPaint);
	}

	private void drawPlainOutline(Canvas canvas, Segment s1, Segment s2, Segment s3, Segment s4) {
		drawEllipse(canvas, s1, s2, s3, s4, backgroundPaint, primaryTextPaint);
	}
	
	private void drawLabel(Canvas canvas, int labelMode, Segment s1, Segment s2, Segment s3, Segment s4) {
		
		// w is the length from corner2 to corner4, along s4, and h is the length of s1.
		float w = GeometryUtils.distance(s1.getStart(),  s3.getEnd()); 
		float h = GeometryUtils.distance(s1.getStart(), s1.getEnd());
		
		// The layout and text view are created once and reused. Views are removed first because
		// adding a view that already has a parent throws.
		if (textLayout == null) {
			textLayout = new LinearLayout(context);
		} else {
			textLayout.removeAllViews();
		}
		
		if (textView == null) {
			textView = new AutoSizeTextView(context);
		}

		textView.setGravity(Gravity.CENTER);

		textView.setMinTextSize(minZ);
		textView.setTextColor(secondaryTextPaint.getColor());
		textView.setTextSize(value);
		textView.setText(text);
		
		float d;
		// d is the inset from each side: scaleFactor, or five times that for the ellipse mode.
		if (labelMode == 12) {
			d = scaleFactor * 5;
		} else {
			d = scaleFactor;
		}
		
		textView.setWidth((int)(w - 2 * d));
		textView.setHeight((int)(h - 2 * d));
		// The canvas origin is the box center, so these translations put the view's top-left at
		// the box's corner plus the inset. With w 200, h 100 and d 2, the view is 196 by 96 at
		// (-98, -48).
		textView.setTranslationX(- w / 2 + d);
		textView.setTranslationY(- h / 2 + d);

		textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		textLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		if (isMirrored()) {
			textView.setRotation(180f);			
		} else {
			textView.setRotation(0);
		}
		
		// The layout is not attached to a window here, so it is measured, laid out and drawn by
		// hand on each draw.
		textLayout.addView(this.textView);
		textView.measure((int) w, (int) h);
		textView.layout(0, 0, (int) w, (int) h);

		textLayout.measure((int) w, (int) h);
		textLayout.layout(0, 0, (int) w, (int) h);
		
		textLayout.draw(canvas);
	}
	
	private void drawHandles(Canvas canvas, Segment s1, Segment s2, Segment s3, Segment s4) {
		
		int halfHandle;
		int handleWidth;
		int handleHeight;
		int sign;

		// Handle size comes from arrowLength and arrowSize less handleRadius. With arrowLength 60
		// and handleRadius 10, the width is 50 and halfHandle is 25.
		halfHandle = (int) ((arrowLength - handleRadius) / 2);
		handleWidth = (int) (arrowLength - handleRadius);
		handleHeight = (int) (arrowSize - handleRadius);
		sign = -1;
		
		canvas.save();
		// Each handle is placed by moving to an anchor on the box, turning by s1's angle so it
		// follows the box's rotation, then offsetting outward. A mirrored box swaps the offset
		// side for the s1 and s3 handles.
		canvas.translate(s1.getMidX(), s1.getMidY());
		canvas.rotate(s1.getAngle(), 0, 0);
		canvas.translate(isMirrored() ? 2 * handleRadius : - arrowLength - 2 * handleRadius, 0); 

		this.moveHandle.setBounds(0, 0, handleWidth, handleHeight);
		this.moveHandle.draw(canvas);
		canvas.restore();

		canvas.save();
		canvas.translate(s3.getMidX(), s3.getMidY());
		canvas.rotate(s1.getAngle(), 0.0f, 0.0f);
		canvas.translate(isMirrored() ? -arrowLength - 2 * handleRadius : 2 * handleRadius, 0.0f);

		this.moveHandle.setBounds(0, 0, handleWidth, handleHeight);
		this.moveHandle.draw(canvas);
		canvas.restore();

		canvas.save();
		canvas.translate(s2.getMidX(), s2.getMidY());
		canvas.rotate(s1.getAngle(), 0.0f, 0.0f);
		canvas.translate(0.0f, isMirrored() ? -arrowLength - 2 * handleRadius : -arrowLength - 2 * handleRadius);
		canvas.rotate(90.0f);

		this.moveHandle.setBounds(0, 0, handleWidth, handleHeight);
		this.moveHandle.draw(canvas);
		canvas.restore();

		canvas.save();
		canvas.translate(s4.getMidX(), s4.getMidY());
		canvas.rotate(s1.getAngle(), 0.0f, 0.0f);
		canvas.translate(0.0f, 2 * handleRadius);
		canvas.rotate(90.0f);

		this.moveHandle.setBounds(0, 0, handleWidth, handleHeight);
		this.moveHandle.draw(canvas);
		canvas.restore();

		canvas.save();
		// The rotate handle sits at s1's end, corner1, which hitTest maps to 5; its bounds are
		// centered on that anchor.
		canvas.translate(s1.getEndX(), s1.getEndY());
		canvas.rotate(s1.getAngle(), 0.0f, 0.0f);
		canvas.translate((isMirrored() ? -1 : 1) * -halfHandle, -halfHandle);
		canvas.rotate(isMirrored() ? 180 : 90);

		this.rotateHandle.setBounds(-halfHandle, -halfHandle, halfHandle, halfHandle);
		this.rotateHandle.draw(canvas);
		canvas.restore();

		canvas.save();
		// The resize handle sits at s3's end, corner4, which hitTest maps to 8.
		canvas.translate(s3.getEndX(), s3.getEndY());
		canvas.rotate(s1.getAngle(), 0.0f, 0.0f);
		canvas.translate(halfHandle * (!isMirrored() ? 1 : sign), halfHandle);
		canvas.rotate(isMirrored() ? 180 : 90);

		this.resizeHandle.setBounds(-halfHandle, -halfHandle, halfHandle, halfHandle);
		this.resizeHandle.draw(canvas);
		canvas.restore();

		return;
	}

	@Override
	public MeasureShape duplicate() throws CloneNotSupportedException {
		// clone is shallow, so the points list and Segment objects would still be shared. New
		// Segments are built from coordinates and set on the copy, and initPaints gives the copy
		// its own paints and drawables.
		TextQuadShape copyShape = (TextQuadShape) this.clone();
		copyShape.initPaints();

		List<Segment> segments = new ArrayList<Segment>();
		for (int i = 0; i < points.size(); i++) {
			Segment segment = new Segment(points.get(i).getStartX(), points.get(i).getStartY(), points.get(i).getEndX(), points.get(i).getEndY());
			segments.add(segment);
		}

		copyShape.setPoints(segments);
		copyShape.setPartsArray(digits);

		return copyShape;
	}
	
	@Override
	public void copyFrom(MeasureShape s) {
		// Rebuilds the segments from s's coordinates rather than keeping s's objects. s must
		// follow the same four-segment order, since hitTest and drawing read segments by position.
		points.clear();
		for (int i = 0; i < s.points.size(); i++) {
			Segment segment = new Segment(s.points.get(i).getStartX(), s.points.get(i).getStartY(), s.points.get(i).getEndX(), s.points.get(i).getEndY());
			points.add(segment);
		}
		
		this.setLabelMode(s.getLabelMode());
		this.setColorScheme(s.getColorScheme());
		this.setPartsArray(s.getParts());
		this.setValue(s.getValue());
	}

	@Override
	public void cloneInto(List<MeasureShape> selectedShapes, int index) {
	}

	@Override
	public void cloneIntoFromIndex(List<MeasureShape> selectedShapes, int index) {
	}

	@Override
	public void drawOn(Canvas canvas, float width, float height, float imageWidth,
			float imageHeight) {
		// setSize runs first so that valueToPixel in refreshPoints uses the current view and image
		// sizes.
		setSize(width, height, imageWidth, imageHeight);
		refreshPoints(points);
		
		drawShape(canvas);
	}
	
	public void refreshPoints(List<Segment> points) { 
		// While locked is set, each endpoint is converted by valueToPixel, with true for x and
		// false for y. Clearing locked makes this a one-time conversion, so later draws use the
		// pixel coordinates as stored.
		if (locked) {
			points.get(0).setStart(valueToPixel(true, points.get(0).getStartX()),
					valueToPixel(false, points.get(0).getStartY()));
			points.get(0).setEnd(valueToPixel(true, points.get(0).getEndX()),
					valueToPixel(false, points.get(0).getEndY()));
			points.get(1).setStart(valueToPixel(true, points.get(1).getStartX()),
					valueToPixel(false, points.get(1).getStartY()));
			points.get(1).setEnd(valueToPixel(true, points.get(1).getEndX()),
					valueToPixel(false, points.get(1).getEndY()));
			points.get(2).setStart(valueToPixel(true, points.get(2).getStartX()),
					valueToPixel(false, points.get(2).getStartY()));
			points.get(2).setEnd(valueToPixel(true, points.get(2).getEndX()),
					valueToPixel(false, points.get(2).getEndY()));
			points.get(3).setStart(valueToPixel(true, points.get(3).getStartX()),
					valueToPixel(false, points.get(3).getStartY()));
			points.get(3).setEnd(valueToPixel(true, points.get(3).getEndX()),
					valueToPixel(false, points.get(3).getEndY()));
			locked = false;
		}
	}
	
}
