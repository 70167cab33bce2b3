/*
 * Draws a one-segment measure in a frame rotated to the segment, with its label, end marks and
 * selection handles. It also does hit testing, dragging with a dead zone, snapping to endpoints
 * and copying. hitTest must run before dragPointLocked, because it stores the grabbed handle and
 * the anchor position in dxs and dys, and each drag step measures from that anchor. Lines read
 * from a file keep normalised points until drawOn converts them once to pixels.
 */
package si.evlarix.mymeasureslib.shapes;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.mymeasureslib.utils.GeometryUtils;
import si.evlarix.mymeasureslib.utils.ScalePrefs;

/**
 * LineObject: the line measure (type 0), one segment from its start to its end. Handles: 0 the
 * whole line, 1 the start, 2 the end. Styles (labelMode): 0 arrows at both ends, 1 arrow at the
 * end, 2 arrow at the start, 3 ticks, 4 dots, 5 arrows pointing in from outside, 6 plain line.
 * angleMode puts the label on the line (0), above (1) or below (2); clockwise turns it over.
 */
public class LineObject extends MeasureShape implements Cloneable {

	public LineObject(float startX, float startY, float stopX, float stopY) {
		points = new ArrayList<>();
		points.add(new Segment(startX, startY, stopX, stopY));
	}

	/**
	 * A new line starts with arrows at both ends, in the unit chosen last.
	 */
	@Override
	public void scaleDimensions() {
		super.scaleDimensions();
		// Three handles: 0 for the whole line, 1 for the start and 2 for the end.
		pointCount = 3;
		labelMode = 0;
		setUnit(ScalePrefs.getScale(context));
		initPaints();
	}

	@Override
	public void initPaints() {
		super.initPaints();
		// The colour scheme is applied after the base paints are set up, so it sets the final
		// colours.
		applyColorScheme();
	}

	@Override
	public void drawOn(Canvas canvas, float width, float height, float imageWidth, float imageHeight) {
		// setSize must run first, because valueToPixel and the sizes below depend on the current
		// view and image size.
		setSize(width, height, imageWidth, imageHeight);
		Segment s = points.get(0);
		// Points read from a file hold normalised values until the first draw.
		if (locked) {
			s.setStart(valueToPixel(true, s.getStartX()), valueToPixel(false, s.getStartY()));
			s.setEnd(valueToPixel(true, s.getEndX()), valueToPixel(false, s.getEndY()));
			locked = false;
		}
		// scaleDimensions resets labelMode and the unit, so it runs here only while initialized is
		// set.
		if (initialized) scaleDimensions();

		text = getLabel(digitCount);
		labelPaint.getTextBounds(text, 0, text.length(), textBounds);
		// In the rotated frame the line runs along x from -h to h, centred on its midpoint.
		float h = s.getHalfLength();
		float rotation = s.getAngle() - 90;

		canvas.save();
		canvas.translate(s.getMidX(), s.getMidY());
		canvas.rotate(rotation);
		// A label on the line leaves a gap in it.
		float gap = textBounds.width() / 2f + labelPadding;
		// A label 40 wide with labelPadding 6 gives a gap of 26, so a line with h = 100 draws from
		// -100 to -26 and from 26 to 100. If the gap reaches h, no line is drawn, only the ends.
		if (angleMode == 0 && gap < h) {
			drawGuide(canvas, -h, 0, -gap, 0);
			drawGuide(canvas, gap, 0, h, 0);
		} else if (angleMode != 0) {
			drawGuide(canvas, -h, 0, h, 0);
		}
		drawEnds(canvas, h);

		// The label is kept upright, then turned over when flipped.
		boolean turn = rotation > 90 && rotation < 270;
		if (clockwise) turn = !turn;
		if (turn) canvas.rotate(180);
		// Mode 0 centres the text vertically on the line. Mode 1 puts the baseline labelOffset
		// above it. Mode 2 puts the top of the text labelOffset below it.
		float y = -textBounds.exactCenterY();
		if (angleMode == 1) {
			y = -labelOffset;
		} else if (angleMode == 2) {
			y = labelOffset + textBounds.height();
		}
		canvas.drawText(text, -textBounds.exactCenterX(), y, labelPaint);
		// Restored before the handles are drawn, because the handles use screen coordinates and
		// not the rotated frame.
		canvas.restore();

		// Handles at both ends while the line is selected.
		if (handlesVisible) {
			canvas.drawCircle(s.getStartX(), s.getStartY(), markerSize / 2, strokePaint);
			canvas.drawCircle(s.getEndX(), s.getEndY(), markerSize / 2, strokePaint);
		}
	}

	private void drawEnds(Canvas canvas, float h) {
		// labelMode 6, or any value not listed, draws no ends, which leaves a plain line.
		switch (labelMode) {
			case 0:
				drawArrow(canvas, h, 1);
				drawArrow(canvas, -h, -1);
				break;
			case 1:
				drawArrow(canvas, h, 1);
				break;
			case 2:
				drawArrow(canvas, -h, -1);
				break;
			case 3:
				// Ticks cross each end at right angles, majorTickLength long and centred on the
				// line.
				drawGuide(canvas, h, -majorTickLength / 2, h, majorTickLength / 2);
				drawGuide(canvas, -h, -majorTickLength / 2, -h, majorTickLength / 2);
				break;
			case 4:
				// Each dot is filled first and then outlined with the stroke paint.
				canvas.drawCircle(h, 0, arrowSize / 2, lineFillPaint);
				canvas.drawCircle(-h, 0, arrowSize / 2, lineFillPaint);
				canvas.drawCircle(h, 0, arrowSize / 2, fillStrokePaint);
				canvas.drawCircle(-h, 0, arrowSize / 2, fillStrokePaint);
				break;
			case 5:
				// The line is extended outward by arrowLength at both ends. The arrows point back
				// inward, each with its tip on an end.
				drawGuide(canvas, h, 0, h + arrowLength, 0);
				drawGuide(canvas, -h, 0, -h - arrowLength, 0);
				drawArrow(canvas, h, -1);
				drawArrow(canvas, -h, 1);
				break;
		}
	}

	// An arrow head with its tip at (x, 0), pointing along +x (dir 1) or -x (dir -1).
	private void drawArrow(Canvas canvas, float x, int dir) {
		if (fillPath == null)
			fillPath = new Path();
		fillPath.reset();
		// With x 100, dir 1, arrowLength 20 and arrowSize 8, the triangle is (100, 0), (80, -8),
		// (80, 8). The path is reused across calls.
		fillPath.moveTo(x, 0);
		fillPath.lineTo(x - dir * arrowLength, -arrowSize);
		fillPath.lineTo(x - dir * arrowLength, arrowSize);
		fillPath.close();
		canvas.drawPath(fillPath, lineFillPaint);
		canvas.drawPath(fillPath, fillStrokePaint);
	}

	@Override
	public int hitTest(float x, float y) {
		Segment s = points.get(0);
		int activeIndex = -1;
		// A miss leaves the result at -1, and the stored handle and anchor are left unchanged.
		if (GeometryUtils.isNearSegment(s.getStartX(), s.getStartY(), s.getEndX(), s.getEndY(), x, y, defaultSize)) {
			float t1 = GeometryUtils.distance(s.getStartX(), s.getStartY(), x, y);
			float t2 = GeometryUtils.distance(s.getEndX(), s.getEndY(), x, y);
			activeIndex = 0;
			// An end wins only if it is closer than the other end and within defaultSize. An exact
			// tie keeps 0, which moves the whole line.
			if (t1 < t2 && t1 < defaultSize) {
				activeIndex = 1;
			} else if (t2 < t1 && t2 < defaultSize) {
				activeIndex = 2;
			}
		}
		if (activeIndex > -1) {
			this.activeIndex = activeIndex;
			// The touch position becomes the anchor that dragPointLocked measures offsets from.
			dxs[activeIndex] = x;
			dys[activeIndex] = y;
		}
		return activeIndex;
	}

	/**
	 * Same dead zone as the angle: a move is applied once it passes defaultCount in x or y.
	 */
	@Override
	public void dragPointLocked(int activeIndex, float x, float y, boolean snap) {
		selected[activeIndex] = true;
		xs[activeIndex] = dxs[activeIndex] - x;
		ys[activeIndex] = dys[activeIndex] - y;
		// Until a move has been applied, the anchor is not updated, so the offset grows from the
		// touch-down point. With defaultCount 10, a finger 4 pixels away is ignored and one 11
		// pixels away is applied.
		if (Math.abs(xs[activeIndex]) < defaultCount && Math.abs(ys[activeIndex]) < defaultCount && !dragged) return;
		// The whole line moves only while neither end is marked selected.
		if (activeIndex == 0 && !selected[1] && !selected[2]) {
			dragged = true;
			points.get(0).shiftStartBack(xs[activeIndex], ys[activeIndex]);
			points.get(0).shiftEndBack(xs[activeIndex], ys[activeIndex]);
		} else if (activeIndex == 1) {
			dragged = true;
			points.get(0).shiftStartBack(xs[activeIndex], ys[activeIndex]);
		} else if (activeIndex == 2) {
			dragged = true;
			points.get(0).shiftEndBack(xs[activeIndex], ys[activeIndex]);
		}
		// Moving the anchor to the current point makes the next offset cover only the new
		// movement.
		dxs[activeIndex] = x;
		dys[activeIndex] = y;
	}

	@Override
	public void dragPoint(int activeIndex, float x, float y) {
		moveHandle(activeIndex, x, y);
	}

	@Override
	public boolean hitTestWithAngles(float x, float y, float[] buffer) {
		Segment s = points.get(0);
		// The start is checked first, so when both ends are within defaultLength, the start is
		// written to buffer[0] and buffer[1].
		if (GeometryUtils.isWithinRadius(s.getStartX(), s.getStartY(), defaultLength, x, y)) {
			buffer[0] = s.getStartX();
			buffer[1] = s.getStartY();
			return true;
		} else if (GeometryUtils.isWithinRadius(s.getEndX(), s.getEndY(), defaultLength, x, y)) {
			buffer[0] = s.getEndX();
			buffer[1] = s.getEndY();
			return true;
		}
		return false;
	}

	@Override
	public MeasureShape duplicate() throws CloneNotSupportedException {
		LineObject line = (LineObject) clone();
		line.initPaints();
		// The copy gets a new Segment built from this line's coordinates and its own paints.
		List<Segment> segments = new ArrayList<>();
		Segment s = points.get(0);
		segments.add(new Segment(s.getStartX(), s.getStartY(), s.getEndX(), s.getEndY()));
		line.setPoints(segments);
		line.setPartsArray(digits);
		return line;
	}

	@Override
	public void copyFrom(MeasureShape s) {
		// The source must have at least one segment. This line's single segment is replaced and
		// not merged.
		points.clear();
		Segment p = s.points.get(0);
		points.add(new Segment(p.getStartX(), p.getStartY(), p.getEndX(), p.getEndY()));
		setLabelMode(s.getLabelMode());
		setColorScheme(s.getColorScheme());
		setClockwise(s.isClockwise());
		setAngleMode(s.getAngleMode());
		setPrefix(s.getPrefix());
		setSuffix(s.getSuffix());
		setUnit(s.getUnit());
		setPartsArray(s.getParts());
	}

	/**
	 * Adds a copy beside this line: direction 0 left, 1 up, 2 down, 3 right, moved by the line's
	 * own width or height (at least defaultSize).
	 */
	@Override
	public void cloneInto(List<MeasureShape> out, int direction) throws CloneNotSupportedException {
		MeasureShape copy = duplicate();
		Segment s = copy.points.get(0);
		// A line from (10, 10) to (110, 30) with defaultSize 40 gives dx 100 and dy 40, so
		// direction 1 moves the copy up by 40. Any direction other than 0, 1 or 2 moves it right.
		float dx = Math.max(Math.abs(s.getEndX() - s.getStartX()), defaultSize);
		float dy = Math.max(Math.abs(s.getEndY() - s.getStartY()), defaultSize);
		if (direction == 0) {
			dy = 0;
			dx = -dx;
		} else if (direction == 1) {
			dx = 0;
			dy = -dy;
		} else if (direction == 2) {
			dx = 0;
		} else {
			dy = 0;
		}
		s.shiftStart(dx, dy);
		s.shiftEnd(dx, dy);
		// The copy is appended at the end of out, which is where onCopySelected reads it for its
		// undo step.
		copy.setHandlesVisible(false);
		out.add(copy);
	}

	@Override
	public void cloneIntoFromIndex(List<MeasureShape> outList, int index) {
	}
}
