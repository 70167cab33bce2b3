/*
 * Draws and edits an angle measurement on an Android Canvas, built from two Segment arms whose end
 * points share one vertex and whose start points are the free arm ends. hitTest picks a handle (0
 * whole shape, 1 and 2 arm starts, 3 vertex) and stores the touch as the drag anchor, which
 * dragPointLocked and dragPoint then use to move that handle. drawOn converts locked value
 * coordinates to pixels once, then drawMeasure draws the arc, arm marks, label and arc-end heads.
 * drawArc must run first in each frame, because it sets fixedAngle, cursorPoint, touchPoint,
 * anchor and labelOutside, which drawLabel and drawArcEnds read.
 */
package si.evlarix.mymeasureslib.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.mymeasureslib.utils.GeometryUtils;

public class AngleMeasure extends MeasureShape implements Cloneable {

    private static final String TAG = AngleMeasure.class.getSimpleName();
    /**
     * Set by drawArc on every frame when the arc's chord is too short for the label, then read by
     * drawLabel for the side offset and by drawEndAt to flip the heads.
     */
    private boolean labelOutside = false;
    /**
     * Both are written by drawLabel on each draw: the canvas rotation it applied and the arm or
     * arc direction it used.
     */
    private float labelRotation, labelAngle;

    public AngleMeasure(float startX, float startY, float stopX, float stopY) {
        points = new ArrayList<>();
        PointF start = new PointF(startX, startY);
        PointF stop = new PointF(stopX, stopY);
        // Equal x values also swap, so afterwards start always has the smaller x and stop the x
        // that is greater or equal.
        if (!(start.x < stop.x)) {
            PointF swap = stop;
            stop = start;
            start = swap;
        }
        // The vertex is derived from the two touch points, and both arms end on this same PointF.
        // The larger-x point starts arm 0 and the smaller-x point starts arm 1.
        PointF vertex = GeometryUtils.equilateralApex(stop, start);
        Segment xAxis = new Segment(stop, vertex);
        Segment yAxis = new Segment(start, vertex);
        points.add(xAxis);
        points.add(yAxis);
    }

    public AngleMeasure(float startX, float startY, float stopX, float stopY, float vertexX, float vertexY) {
        points = new ArrayList<>();
        PointF start = new PointF(startX, startY);
        PointF stop = new PointF(stopX, stopY);
        PointF vertex = new PointF(vertexX, vertexY);

        // No reordering here: arm 0 starts at start, arm 1 at stop, and both end at the given
        // vertex.
        Segment xAxis = new Segment(start, vertex);
        Segment yAxis = new Segment(stop, vertex);
        points.add(xAxis);
        points.add(yAxis);
    }

    @Override
    public void scaleDimensions() {
        super.scaleDimensions();
        // Each call resets the label mode to 7 and the unit to 16. drawMeasure calls this on every
        // frame while initialized is true, so the base values are reapplied each time.
        pointCount = 4;
        labelMode = 7;
        setUnit(16);
        initPaints();
    }

    @Override
    public void initPaints() {

        super.initPaints();

        applyColorScheme();
    }

    @Override
    public void drawOn(Canvas canvas, float width, float height, float imageWidth, float imageHeight) {
        // The size is set before updatePoints, so a pending value-to-pixel conversion and the
        // drawing both run with the sizes of this call.
        setSize(width, height, imageWidth, imageHeight);
        // Passes the current arm starts and the vertex; updatePoints changes them only while
        // locked is set.
        updatePoints(
                points.get(0).getStartX(), points.get(0).getStartY(),
                points.get(1).getStartX(), points.get(1).getStartY(),
                points.get(1).getEndX(), points.get(1).getEndY());

        drawMeasure(canvas);
    }

    @Override
    public MeasureShape duplicate() throws CloneNotSupportedException {

        // clone() copies fields shallowly, so the copy would still share this shape's Segment
        // objects until setPoints replaces them below.
        AngleMeasure measure = (AngleMeasure) clone();
        measure.initPaints();

        // Fresh Segments keep the copy independent: dragging the duplicate leaves the original's
        // arms where they are.
        List<Segment> segments = new ArrayList<>();
        for (int i = 0; i < points.size(); i++)
            segments.add(new Segment(
                    points.get(i).getStartX(), points.get(i).getStartY(),
                    points.get(i).getEndX(), points.get(i).getEndY()));
        measure.setPoints(segments);
        measure.setPartsArray(digits);
        return measure;
    }

    @Override
    public void copyFrom(MeasureShape s) {

        // Replaces the arms with new Segment copies rather than sharing s's objects. The style
        // settings are copied afterwards.
        points.clear();
        for (int i = 0; i < s.points.size(); i++)
            points.add(new Segment(
                    s.points.get(i).getStartX(), s.points.get(i).getStartY(),
                    s.points.get(i).getEndX(), s.points.get(i).getEndY()));

        setLabelMode(s.getLabelMode());
        setColorScheme(s.getColorScheme());
        setClockwise(s.isClockwise());
        setAngleMode(s.getAngleMode());
        setPrefix(s.getPrefix());
        setSuffix(s.getSuffix());
        setUnit(s.getUnit());
        setPartsArray(s.getParts());
    }

    @Override
    public void cloneInto(List<MeasureShape> sibling, int index) {
    }

    @Override
    public void cloneIntoFromIndex(List<MeasureShape> sibling, int index) {
    }

    /**
     * Checks, in order, the start of arm 0, the start of arm 1 and then the vertex (the end of arm
     * 0), each within radius defaultLength. The first match writes its x and y into buffer[0] and
     * buffer[1], so buffer needs at least two slots. When the radii overlap, that order decides
     * which point wins.
     */
    @Override
    public boolean hitTestWithAngles(float x, float y, float[] buffer) {
        boolean found = false;
        // Check for the first segment...
        if (GeometryUtils.isWithinRadius(points.get(0).getStartX(), points.get(0).getStartY(), defaultLength, x, y)) {
            buffer[0] = points.get(0).getStartX();
            buffer[1] = points.get(0).getStartY();
            found = true;
        } else if (GeometryUtils.isWithinRadius(points.get(1).getStartX(), points.get(1).getStartY(), defaultLength, x, y)) {
            buffer[0] = points.get(1).getStartX();
            buffer[1] = points.get(1).getStartY();
            found = true;
        } else if (GeometryUtils.isWithinRadius(points.get(0).getEndX(), points.get(0).getEndY(), defaultLength, x, y)) {
            buffer[0] = points.get(0).getEndX();
            buffer[1] = points.get(0).getEndY();
            found = true;
        }
        return found;
    }

    @Override
    public void dragPointLocked(int activeIndex, float x, float y, boolean snap) {
        // selected is never cleared here. Once handle 1, 2 or 3 has been marked, a later drag with
        // index 0 moves nothing and only updates the anchor.
        selected[activeIndex] = true;
        // The offset is the last anchor minus the current touch. Example: anchor at 100, touch at
        // 112 gives -12, which the shift*Back calls receive.
        xs[activeIndex] = dxs[activeIndex] - x;
        ys[activeIndex] = dys[activeIndex] - y;
        // 0 = whole shape, 1 = start of first arm, 2 = start of second arm, 3 = vertex
        if (activeIndex == 0 && !selected[1] && !selected[2] && !selected[3]) {

            // Moves under defaultCount in x and in y are ignored until dragged is set. After
            // that, every move is applied.
            if (Math.abs(xs[activeIndex]) < defaultCount && Math.abs(ys[activeIndex]) < defaultCount && !dragged) return;
            // While moves are below the threshold, the early return leaves dxs/dys alone, so the
            // offset keeps growing from the touch-down point. With defaultCount 10 and a
            // touch-down at x=100, a move to 105 is ignored, and a move to 112 applies the full
            // -12 at once.
            dragged = true;
            points.get(0).shiftStartBack(xs[activeIndex], ys[activeIndex]);
            points.get(0).shiftEndBack(xs[activeIndex], ys[activeIndex]);
            points.get(1).shiftStartBack(xs[activeIndex], ys[activeIndex]);
            points.get(1).shiftEndBack(xs[activeIndex], ys[activeIndex]);
        } else if (activeIndex == 1) {
            if (Math.abs(xs[activeIndex]) < defaultCount && Math.abs(ys[activeIndex]) < defaultCount && !dragged) return;
            dragged = true;
            points.get(0).shiftStartBack(xs[activeIndex], ys[activeIndex]);
        } else if (activeIndex == 3) {
            if (Math.abs(xs[activeIndex]) < defaultCount && Math.abs(ys[activeIndex]) < defaultCount && !dragged) return;
            dragged = true;
            // Both arm ends are shifted by the same amount so they stay on one shared vertex.
            points.get(0).shiftEndBack(xs[activeIndex], ys[activeIndex]);
            points.get(1).shiftEndBack(xs[activeIndex], ys[activeIndex]);
        } else if (activeIndex == 2) {
            if (Math.abs(xs[activeIndex]) < defaultCount && Math.abs(ys[activeIndex]) < defaultCount && !dragged) return;
            dragged = true;
            points.get(1).shiftStartBack(xs[activeIndex], ys[activeIndex]);
        }
        // Moving the anchor to the current touch makes the next offset cover only the movement
        // since this call.
        dxs[activeIndex] = x;
        dys[activeIndex] = y;
    }

    @Override
    public void dragPoint(int activeIndex, float x, float y) {
        // Sets absolute positions. Index 0 (whole shape) has no branch here, so it changes
        // nothing.
        if (activeIndex == 1) {
            points.get(0).setStart(x, y);
        } else if (activeIndex == 3) {
            // The vertex is the end of both arms, so both are set to keep the angle closed.
            points.get(0).setEnd(x, y);
            points.get(1).setEnd(x, y);
        } else if (activeIndex == 2) {
            points.get(1).setStart(x, y);
        }
    }

    @Override
    public int hitTest(float x, float y) {
        int activeIndex = -1;
        // Check for the first segment...
        if (GeometryUtils.isNearSegment(points.get(0).getStartX(), points.get(0).getStartY(), points.get(0).getEndX(), points.get(0).getEndY(), x, y, defaultSize)) {
            double t1 = Math.sqrt(Math.pow(points.get(0).getStartX() - x, 2) + Math.pow(points.get(0).getStartY() - y, 2));
            double t2 = Math.sqrt(Math.pow(points.get(0).getEndX() - x, 2) + Math.pow(points.get(0).getEndY() - y, 2));
            activeIndex = 0;
            // When t1 equals t2, neither branch matches, so the touch counts as the whole shape.
            if (t1 < t2 && t1 < defaultSize) {
                activeIndex = 1;
            } else if (t1 > t2 && t2 < defaultSize) {
                activeIndex = 3;
            }
        } else if (points.size() > 1 && GeometryUtils.isNearSegment(points.get(1).getStartX(), points.get(1).getStartY(), points.get(1).getEndX(), points.get(1).getEndY(), x, y, defaultSize)) {
            double t1 = Math.sqrt(Math.pow(points.get(1).getStartX() - x, 2) + Math.pow(points.get(1).getStartY() - y, 2));
            double t2 = Math.sqrt(Math.pow(points.get(1).getEndX() - x, 2) + Math.pow(points.get(1).getEndY() - y, 2));
            activeIndex = 0;
            if (t1 < t2 && t1 < defaultSize) {
                activeIndex = 2;
            } else if (t1 > t2 && t2 < defaultSize) {
                activeIndex = 3;
            }
        }
        if (activeIndex > -1) {
            this.activeIndex = activeIndex;
            // The touch becomes the drag anchor that dragPointLocked measures its offsets from.
            dxs[activeIndex] = x;
            dys[activeIndex] = y;
        }
        return activeIndex;
    }

    private void drawMeasure(Canvas canvas) {
        if (initialized) scaleDimensions();

        // The sweep is the angle at the vertex between the two arm starts, in degrees, and drawArc
        // and drawLabel both use it.
        sweepAngle = GeometryUtils.radiansToDegrees(
                GeometryUtils.angleAtPoint(
                        points.get(0).getEndX(),
                        points.get(0).getEndY(),
                        points.get(0).getStartX(),
                        points.get(0).getStartY(),
                        points.get(1).getStartX(),
                        points.get(1).getStartY()));

        text = getLabel(digitCount);
        // textBounds is shared by drawArc (gap size), the end marks and drawLabel, so it must be
        // measured before any of them.
        labelPaint.getTextBounds(text, 0, text.length(), textBounds);

        // Must run before drawLabel and drawArcEnds, which read the arc start, end and middle
        // points and labelOutside that it sets.
        drawArc(canvas, points.get(0), points.get(1), textBounds);

        // Modes 0 to 2 mark both arms. Any other angleMode draws no arm marks.
        if (angleMode == 0) {
            drawEnd(canvas, points.get(0), true);
            drawEnd(canvas, points.get(1), true);
        } else if (angleMode == 1) {
            drawEnd(canvas, points.get(0), false);
            drawEnd(canvas, points.get(1), true);
        } else if (angleMode == 2) {
            drawEnd(canvas, points.get(0), true);
            drawEnd(canvas, points.get(1), false);
        }

        drawLabel(canvas, textBounds, points.get(0), points.get(1), text, labelPaint);

        drawArcEnds(canvas, points.get(0), points.get(1));
    }

    private void drawEnd(Canvas canvas, Segment segment, boolean needTwoArrows) {

        canvas.save();

        // Moves the origin to the arm's midpoint and rotates by the arm angle minus 90 degrees, so
        // the end mark draws in the arm's local frame. restore() undoes this.
        canvas.translate(segment.getMidX(), segment.getMidY());
        canvas.rotate(segment.getAngle() - 90);

        float halfL = segment.getLength() * 2 - 3 * labelTextSize;

        drawEndMark(canvas, labelMode, textBounds, segment, text, angleMode, halfL);

        canvas.restore();
    }

    private void drawEndMark(Canvas canvas, int labelMode, Rect textBounds, Segment segment, String label, int angleMode, float halfL) {
        // Alpha stays set on the shared paints after this call; drawArc sets it back to 255 on the
        // next frame before the arc is drawn.
        if (labelMode == 9) {
            linePaint.setAlpha(100);
            strokePaint.setAlpha(100);
        } else {
            linePaint.setAlpha(255);
            strokePaint.setAlpha(255);
        }
        // Label modes other than 7, 8 and 9 draw no mark.
        switch (labelMode) {
            case 7:
                drawArrowEnd(canvas, textBounds, segment, false);
                break;

            case 8:
                drawTickEnd(canvas, textBounds, segment, false);
                break;

            case 9:
                drawDotEnd(canvas, textBounds, segment, false);
                break;
        }
    }

    /**
     * Each call in this file passes drawStart false, which draws one guide from -halfL to +halfL
     * along the local x axis. The true branch would leave a gap around the text centre.
     */
    private void drawArrowEnd(Canvas canvas, Rect textBounds, Segment segment, boolean drawStart) {
        float halfL = segment.getHalfLength();
        if (drawStart) {
            drawGuide(canvas, textBounds.exactCenterX() + minorTickLength, 0, halfL, 0);
            drawGuide(canvas, -textBounds.exactCenterX() - minorTickLength, 0, -halfL, 0);
        } else {
            drawGuide(canvas, -halfL, 0, halfL, 0);
        }
    }

    /**
     * Same geometry as drawArrowEnd, reached for label mode 8.
     */
    private void drawTickEnd(Canvas canvas, Rect textBounds, Segment segment, boolean drawStart) {
        float halfL = segment.getHalfLength();
        if (drawStart) {
            drawGuide(canvas, textBounds.exactCenterX() + minorTickLength, 0, halfL, 0);
            drawGuide(canvas, -textBounds.exactCenterX() - minorTickLength, 0, -halfL, 0);
        } else {
            drawGuide(canvas, -halfL, 0, halfL, 0);
        }
    }

    /**
     * Same geometry as drawArrowEnd, reached for label mode 9, whose paints were set to alpha 100.
     */
    private void drawDotEnd(Canvas canvas, Rect textBounds, Segment segment, boolean drawStart) {
        float halfL = segment.getHalfLength();
        if (drawStart) {
            drawGuide(canvas, textBounds.exactCenterX() + minorTickLength, 0, halfL, 0);
            drawGuide(canvas, -textBounds.exactCenterX() - minorTickLength, 0, -halfL, 0);
        } else {
            drawGuide(canvas, -halfL, 0, halfL, 0);
        }
    }

    private void drawLabel(Canvas canvas, Rect textBounds, Segment start, Segment segment, String label, Paint paint) {
        canvas.save();
        float centerX2 = textBounds.exactCenterX();
        float centerY2 = textBounds.exactCenterY();

        int mode = angleMode;
        // This is the chord between the arc's start and end points as drawArc computed them in
        // this frame.
        float endsTouch = GeometryUtils.distance(cursorPoint, touchPoint);
        // No room on the arc for the label: place it beside the second segment instead
        if (mode == 0 && endsTouch < 2 * textBounds.height() && sweepAngle < 180)
            mode = 1;
        float theta;
        // Centres the text on the arc midpoint, rotated along the bisector and turned 180 degrees
        // in half the cases so it is not upside down. Example: fixedAngle 30 and sweep 60 give
        // theta 60, outside 90..270, so with clockwise false the rotation is 60.
        if (mode == 0) {
            canvas.translate(anchor.x, anchor.y);

            theta = (fixedAngle + sweepAngle / 2) % 360;
            if (theta >= 90 && theta <= 270) {
                if (clockwise) {
                    labelRotation = fixedAngle + sweepAngle / 2;
                    canvas.rotate(labelRotation);
                } else {
                    labelRotation = fixedAngle + sweepAngle / 2 + 180;
                    canvas.rotate(labelRotation);
                }
            } else {
                if (clockwise) {
                    labelRotation = fixedAngle + sweepAngle / 2 + 180;
                    canvas.rotate(labelRotation);
                } else {
                    labelRotation = fixedAngle + sweepAngle / 2;
                    canvas.rotate(labelRotation);
                }
            }
            canvas.drawText(label, -centerX2, -centerY2, paint);

        } else if (mode == 2) {
            canvas.translate(start.getMidX(), start.getMidY());
            theta = start.getAngle() % 360;

            // By default the text is centred horizontally. When the arc is cramped and the label
            // mode is not 7, it moves off to one side: tickSpacing to the right, or its full width
            // plus 1.5 tickSpacing to the left, depending on the arm direction and clockwise.
            float w = -centerX2;
            if (labelOutside && labelMode != 7) {
                if (start.isReversed()) {
                    if (clockwise) {
                        w = -textBounds.width() - 1.5f * tickSpacing;
                    } else {
                        w = tickSpacing;
                    }
                } else {
                    if (clockwise) {
                        w = tickSpacing;
                    } else {
                        w = -textBounds.width() - 1.5f * tickSpacing;
                    }
                }
            }

            if (theta >= 0 && theta <= 180) {
                if (clockwise) {
                    labelRotation = theta + 90;
                    canvas.rotate(labelRotation);
                } else {
                    labelRotation = theta - 90;
                    canvas.rotate(labelRotation);
                }
            } else {
                if (clockwise) {
                    labelRotation = theta - 90;
                    canvas.rotate(labelRotation);
                } else {
                    labelRotation = theta + 90;
                    canvas.rotate(labelRotation);
                }
            }

            // The vertical offset by labelOffset has the opposite sign to the mode 1 branch for
            // the same reversed and clockwise values.
            if (start.isReversed()) {
                if (clockwise) {
                    canvas.drawText(label, w, -centerY2 - labelOffset, paint);
                } else {
                    canvas.drawText(label, w, -centerY2 + labelOffset, paint);
                }
            } else {

                if (clockwise) {
                    canvas.drawText(label, w, -centerY2 + labelOffset, paint);
                } else {
                    canvas.drawText(label, w, -centerY2 - labelOffset, paint);
                }
            }
        } else if (mode == 1) {
            canvas.translate(segment.getMidX(), segment.getMidY());
            theta = segment.getAngle() % 360;

            float w = -centerX2;
            if (labelOutside && labelMode != 7) {
                if (segment.isReversed()) {
                    if (clockwise) {
                        w = -textBounds.width() - 1.5f * tickSpacing;
                    } else {
                        w = tickSpacing;
                    }
                } else {
                    if (clockwise) {
                        w = tickSpacing;
                    } else {
                        w = -textBounds.width() - 1.5f * tickSpacing;
                    }
                }
            }

            if (theta >= 0 && theta <= 180) {
                if (clockwise) {
                    labelRotation = theta + 90;
                    canvas.rotate(labelRotation);
                } else {
                    labelRotation = theta - 90;
                    canvas.rotate(labelRotation);
                }
            } else {
                if (clockwise) {
                    labelRotation = theta - 90;
                    canvas.rotate(labelRotation);
                } else {
                    labelRotation = theta + 90;
                    canvas.rotate(labelRotation);
                }
            }

            if (segment.isReversed()) {
                if (clockwise) {
                    canvas.drawText(label, w, -centerY2 + labelOffset, paint);
                } else {
                    canvas.drawText(label, w, -centerY2 - labelOffset, paint);
                }
            } else {
                if (clockwise) {
                    canvas.drawText(label, w, -centerY2 - labelOffset, paint);
                } else {
                    canvas.drawText(label, w, -centerY2 + labelOffset, paint);
                }
            }
        } else {
            // Other modes draw no label; theta 0 is only recorded in labelAngle.
            theta = 0;
        }
        labelAngle = theta;
        canvas.restore();
    }

    private void drawArc(Canvas canvas, Segment start, Segment segment, Rect labelBounds) {
        // Restores full alpha in case drawEndMark left label mode 9's alpha of 100 on the shared
        // paints.
        linePaint.setAlpha(255);
        strokePaint.setAlpha(255);

        // The radius is half the shorter arm, so the arc stays within both arms. Example: arms of
        // 200 and 300 give r = 100, centred on the vertex.
        float r = Math.min(
                GeometryUtils.distance(start.getStartX(), start.getStartY(), start.getEndX(), start.getEndY()),
                GeometryUtils.distance(segment.getStartX(), segment.getStartY(), segment.getEndX(), segment.getEndY())) / 2;

        float left = start.getEndX() - r;
        float right = start.getEndX() + r;
        float top = start.getEndY() - r;
        float bottom = start.getEndY() + r;
        RectF oval = new RectF(left, top, right, bottom);

        // fixedAngle is the arc's start angle, measured from the +x direction at the vertex to arm
        // 1's start and taken from 360. The arc then sweeps sweepAngle from there.
        fixedAngle = 360 - GeometryUtils.radiansToDegrees(GeometryUtils.angleAtPoint(
                start.getEndX(), start.getEndY(),
                start.getEndX() + 1, start.getEndY(),
                segment.getStartX(), segment.getStartY()));
        // Converts the text height into an angle on this circle, since an arc length h spans h/r
        // radians. Example: height 20 and r 100 give 0.2 rad, about 11.46 degrees.
        float delta = GeometryUtils.radiansToDegrees(labelBounds.height()) / r;

        if (outlinePath == null)
            outlinePath = new Path();

        outlinePath.reset();
        if (cursorPoint == null) {
            cursorPoint = new PointF();
        }
        if (touchPoint == null) {
            touchPoint = new PointF();
        }
        // These are the arc's start point (cursorPoint) and end point (touchPoint). drawLabel and
        // drawArcEnds use them in this frame.
        cursorPoint = pointOnCircle(r, fixedAngle, start.getEnd());
        touchPoint = pointOnCircle(r, fixedAngle + sweepAngle, start.getEnd());
        float d = GeometryUtils.distance(cursorPoint, touchPoint);

        // Leave a gap in the middle of the arc for a centered label
        if (angleMode == 0 && (!(d < labelBounds.height() * 2) || !(sweepAngle < 180))) {
            outlinePath.addArc(oval, fixedAngle, sweepAngle / 2 - delta);
            outlinePath.addArc(oval, fixedAngle + sweepAngle / 2 + delta, sweepAngle / 2 - delta);
        } else {
            outlinePath.addArc(oval, fixedAngle, sweepAngle);
        }
        // The threshold is larger than the split test by 3·labelTextSize, so a label can be
        // centred and still be flagged outside.
        if (d < labelBounds.height() * 2 + 3 * labelTextSize && sweepAngle < 180) {
            labelOutside = true;
        } else {
            labelOutside = false;
        }
        // The same path is drawn twice, first with linePaint and then with strokePaint on top of
        // it.
        canvas.drawPath(outlinePath, linePaint);
        canvas.drawPath(outlinePath, strokePaint);

        if (anchor == null)
            anchor = new PointF();

        // The midpoint of the arc, where drawLabel centres the text in mode 0.
        anchor = pointOnCircle(r, fixedAngle + sweepAngle / 2, start.getEnd());

    }

    private void drawArcEnds(Canvas canvas, Segment start, Segment stop) {
        // Heads are drawn only for label modes 8 and 9. They sit on the arc ends that drawArc
        // stored, so drawArc must already have run in this frame.
        if (labelMode == 8 || labelMode == 9) {
            drawEndAt(canvas, touchPoint.x, touchPoint.y, start.getAngle() + 90);
            drawEndAt(canvas, cursorPoint.x, cursorPoint.y, stop.getAngle() - 90);
        }
    }

    private void drawEndAt(Canvas canvas, float endX, float endY, double angle) {
        // When the label sits outside, both heads turn 180 degrees to point the other way.
        if (labelOutside)
            angle += 180;
        canvas.save();
        canvas.translate(endX, endY);
        canvas.rotate((float) angle);

        drawArrowHead(canvas, labelMode, path, fillPath);

        canvas.restore();
    }

    private void drawArrowHead(Canvas canvas, int labelMode, Path path, Path fillPath) {

        if (path == null)
            path = new Path();

        if (fillPath == null)
            fillPath = new Path();

        path.reset();
        fillPath.reset();

        // Builds a closed triangle with its tip on the local origin line. Example: tickSpacing 20,
        // halfSpacing 10 and labelTextSize 12 give corners (-10,-12), (0,0) and (10,-12), so the
        // tip sits at the origin.
        fillPath.moveTo(0, -labelTextSize);
        fillPath.lineTo(-halfSpacing, -labelTextSize);
        fillPath.lineTo(tickSpacing / 2 - halfSpacing, 0);
        fillPath.lineTo(tickSpacing - halfSpacing, -labelTextSize);
        fillPath.lineTo(0, -labelTextSize);
        fillPath.close();
        // The same outline is filled with lineFillPaint and then stroked with fillStrokePaint.
        canvas.drawPath(fillPath, lineFillPaint);

        path.moveTo(0, -labelTextSize);
        path.lineTo(-halfSpacing, -labelTextSize);
        path.lineTo(tickSpacing / 2 - halfSpacing, 0);
        path.lineTo(tickSpacing - halfSpacing, -labelTextSize);
        path.lineTo(0, -labelTextSize);
        path.close();
        canvas.drawPath(path, fillStrokePaint);

    }

    /**
     * Angles are in degrees, and y grows with sine, so on a y-down canvas positive angles turn
     * clockwise, as Canvas arcs do. Example: r 10, angle 90 and centre (5,5) give (5,15).
     */
    public static PointF pointOnCircle(float r, float angle, PointF center) {
        float x = (float) (r * Math.cos(angle * Math.PI / 180F)) + center.x;
        float y = (float) (r * Math.sin(angle * Math.PI / 180F)) + center.y;
        return new PointF(x, y);
    }

    public void updatePoints(float startX, float startY, float stopX, float stopY, float vertexX, float vertexY) {
        // Runs only while locked: each coordinate goes through valueToPixel (true for x, false for
        // y), and both arm ends get the same vertex. Clearing locked makes the conversion happen
        // once, and later calls from drawOn leave the points unchanged.
        if (locked) {
            points.get(0).setStart(valueToPixel(true, startX), valueToPixel(false, startY));
            points.get(0).setEnd(valueToPixel(true, vertexX), valueToPixel(false, vertexY));
            points.get(1).setStart(valueToPixel(true, stopX), valueToPixel(false, stopY));
            points.get(1).setEnd(valueToPixel(true, vertexX), valueToPixel(false, vertexY));
            locked = false;
        }
    }
}
