/*
 * Models a four-sided measuring shape as four Segments in points that form a closed loop: B to A,
 * A to C, C to D and D back to B. Each corner is therefore the end of one segment and the start of
 * the next. hitTest turns a touch into a code, stores it in activeIndex and keeps the touch in dxs
 * and dys. dragPointLocked then uses that code to move the whole shape, slide one edge, resize
 * from corner D or rotate about the centre. drawOn first converts pending stored values to pixels,
 * then draws the body in the style chosen by labelMode and, while handlesVisible is set, the move,
 * rotate and resize icons.
 */
package si.evlarix.mymeasureslib.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.utils.GeometryUtils;

public class QuadShape extends MeasureShape implements Cloneable {
    private static final String TAG = QuadShape.class.getSimpleName();

    /**
     * Grid step in degrees passed to GeometryUtils.snapToGrid when dragPointLocked rotates with
     * shift set.
     */
    private static float snapAngle = 7.5f;
    private int scheme;

    /**
     * Corners set only by the constructors. The Segments copy their coordinates rather than
     * sharing these objects, so dragging the outline leaves these fields where they were built.
     */
    private PointF cornerA;
    private PointF cornerB;
    private PointF cornerC;
    private PointF cornerD;

    /**
     * Last edge offset and projected touch point written by dragPointLocked cases 1 to 4 and 8;
     * case 0 uses local variables of the same names instead.
     */
    private float deltaX;
    private float deltaY;
    private float snapX;
    private float snapY;
    /**
     * Result of GeometryUtils.nearerPointIndex for the edge last hit, telling hitTest which end of
     * that edge the touch was near.
     */
    private int hitType;
    private float rotation;
    /**
     * Angle from the centre to the touch, recorded by hitTest when a touch lands near corner A or
     * corner C.
     */
    private float rotateStartAngle;
    /**
     * Byte array held for callers through getData and setData; nothing in this class reads it.
     */
    private byte[] data;
    /**
     * Set to true only by the two-corner constructor.
     */
    private boolean rectangle = false;

    Drawable rotateIcon;
    Drawable moveIcon;
    Drawable resizeIcon;


    public boolean isRectangle() {
        return rectangle;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }


    /**
     * Builds an axis-aligned rectangle from two opposite corners, ordering them so that A and B
     * share one x and A has the smaller y. Example: (0,0) and (100,50) take the else branch and
     * give A=(100,0), B=(100,50), C=(0,0) and D=(0,50). s0 is then the right edge running upward,
     * s1 the top, s2 the left and s3 the bottom.
     */
    public QuadShape(Bitmap image, float xA, float yA, float xC, float yC) {
        this.image = image;
        rectangle = true;
        points = new ArrayList<>();

        if (yA > yC) {
            cornerA = new PointF(xA, yC);
            cornerB = new PointF(xA, yA);
            cornerC = new PointF(xC, yC);
            cornerD = new PointF(xC, yA);
        } else {
            cornerA = new PointF(xC, yA);
            cornerB = new PointF(xC, yC);
            cornerC = new PointF(xA, yA);
            cornerD = new PointF(xA, yC);
        }

        Segment s = new Segment(cornerB, cornerA);
        points.add(s);

        s = new Segment(cornerA, cornerC);
        points.add(s);

        s = new Segment(cornerC, cornerD);
        points.add(s);

        s = new Segment(cornerD, cornerB);
        points.add(s);
    }

    /**
     * The second and third coordinate pairs are stored as corners C and B respectively. The
     * segment loop therefore visits (xC,yC), (xA,yA), (xB,yB), (xD,yD) and back, so callers must
     * pass the points in an order that walks the outline this way.
     */
    public QuadShape(Bitmap image, float xA, float yA, float xB, float yB, float xC, float yC, float xD, float yD) {
        this.image = image;
        rectangle = false;
        points = new ArrayList<>();

        cornerA = new PointF(xA, yA);
        cornerB = new PointF(xC, yC);
        cornerC = new PointF(xB, yB);
        cornerD = new PointF(xD, yD);

        Segment s = new Segment(cornerB, cornerA);
        points.add(s);

        s = new Segment(cornerA, cornerC);
        points.add(s);

        s = new Segment(cornerC, cornerD);
        points.add(s);

        s = new Segment(cornerD, cornerB);
        points.add(s);
    }

    @Override
    public void scaleDimensions() {
        super.scaleDimensions();
        // labelMode 10 selects drawPlain in drawWithStyle.
        pointCount = 10;
        labelMode = 10;
        scheme = 8;
        unitIndex = -1;
        unitSymbol = "";
        // initPaints also reloads the three icons, so every call here allocates fresh paints and
        // drawables.
        initPaints();
    }

    @Override
    public void initPaints() {
        super.initPaints();

        primaryTextPaint = new Paint();
        primaryTextPaint.setStrokeWidth(thinStroke);
        primaryTextPaint.setDither(true);
        primaryTextPaint.setStyle(Paint.Style.STROKE);
        primaryTextPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setDither(true);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setStrokeWidth(thickStroke);
        labelPaint.setDither(true);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setAntiAlias(true);

        // getDrawable needs context to be set before initPaints runs; drawHandles draws these
        // icons at the edge midpoints and at corners A and D.
        rotateIcon = context.getResources().getDrawable(Drawables.rotate_text_box);
        moveIcon = context.getResources().getDrawable(Drawables.move_text_box);
        resizeIcon = context.getResources().getDrawable(Drawables.resize_text_box);

        applyColorScheme();
    }

    @Override
    public boolean hitTestWithAngles(float x, float y, float[] angles) {
        return false;
    }

    /**
     * Checks edges s0, s1, s2 and s3 in that order before the interior, so near a shared corner
     * the earlier edge wins. A touch near an edge gets that edge's number, 1 to 4, unless
     * nearerPointIndex puts it at an end. In that case it gets the corner code: 5 for A, 6 for B,
     * 7 for C and 8 for D. Every hit stores the code in activeIndex and the touch in dxs and dys
     * as the anchor for dragPointLocked. A miss returns -1 and leaves them unchanged.
     */
    @Override
    public int hitTest(float x, float y) {
        int res = -1;

        Segment s0 = points.get(0);
        Segment s1 = points.get(1);
        Segment s2 = points.get(2);
        Segment s3 = points.get(3);

        if (bounds == null) bounds = new RectF();

        // a shape smaller than the touch size is resized from a touch near it
        if ((s0.getLength() < defaultSize || s1.getLength() < defaultSize)
                && GeometryUtils.isNearSegment(s0.getStartX(), s0.getStartY(), s0.getEndX(), s0.getEndY(), x, y, defaultSize)) {
            // Only nearness to s0 is tested here. Because this check runs before the normal edge
            // tests, a short s0 or s1 always sends a touch near s0 to the corner-D resize.
            res = 8;
            activeIndex = res;
            dxs[activeIndex] = x;
            dys[activeIndex] = y;
        } else if (GeometryUtils.isNearSegment(s0.getStartX(), s0.getStartY(), s0.getEndX(), s0.getEndY(), x, y, defaultSize)) {
            res = 1;
            activeIndex = res;

            // s0 runs from B to A, so SIDE_FIRST maps to corner B (6) and SIDE_SECOND to corner A
            // (5); any other result keeps edge code 1.
            hitType = GeometryUtils.nearerPointIndex(s0.getStart(), s0.getEnd(), x, y, defaultSize);
            if (hitType == GeometryUtils.SIDE_FIRST) {
                res = 6;
                activeIndex = res;
            } else if (hitType == GeometryUtils.SIDE_SECOND) {
                res = 5;
                activeIndex = res;
                // The centre is the midpoint of B and C, the starts of s0 and s2, which are
                // opposite corners of the loop. Rotation and drawing use the same centre.
                PointF midpoint1 = points.get(0).getStart();
                PointF midpoint2 = points.get(2).getStart();
                PointF midpoint = GeometryUtils.midpoint(midpoint1, midpoint2);
                rotateStartAngle = GeometryUtils.angleBetween(midpoint, new PointF(x, y));
            }

            dxs[activeIndex] = x;
            dys[activeIndex] = y;
        } else if (GeometryUtils.isNearSegment(s1.getStartX(), s1.getStartY(), s1.getEndX(), s1.getEndY(), x, y, defaultSize)) {
            res = 2;
            activeIndex = res;

            // s1 runs from A to C, so its ends map to 5 and 7.
            hitType = GeometryUtils.nearerPointIndex(s1.getStart(), s1.getEnd(), x, y, defaultSize);
            if (hitType == GeometryUtils.SIDE_FIRST) {
                res = 5;
                activeIndex = res;
            } else if (hitType == GeometryUtils.SIDE_SECOND) {
                res = 7;
                activeIndex = res;
                PointF midpoint1 = points.get(0).getStart();
                PointF midpoint2 = points.get(2).getStart();
                PointF midpoint = GeometryUtils.midpoint(midpoint1, midpoint2);
                rotateStartAngle = GeometryUtils.angleBetween(midpoint, new PointF(x, y));
            }

            dxs[activeIndex] = x;
            dys[activeIndex] = y;
        } else if (GeometryUtils.isNearSegment(s2.getStartX(), s2.getStartY(), s2.getEndX(), s2.getEndY(), x, y, defaultSize)) {
            res = 3;
            activeIndex = res;

            // s2 runs from C to D, so its ends map to 7 and 8.
            hitType = GeometryUtils.nearerPointIndex(s2.getStart(), s2.getEnd(), x, y, defaultSize);
            if (hitType == GeometryUtils.SIDE_FIRST) {
                res = 7;
                activeIndex = res;
            } else if (hitType == GeometryUtils.SIDE_SECOND) {
                res = 8;
                activeIndex = res;
            }
            dxs[activeIndex] = x;
            dys[activeIndex] = y;
        } else if (GeometryUtils.isNearSegment(s3.getStartX(), s3.getStartY(), s3.getEndX(), s3.getEndY(), x, y, defaultSize)) {
            res = 4;
            activeIndex = res;

            // s3 runs from D to B, so its ends map to 8 and 6.
            hitType = GeometryUtils.nearerPointIndex(s3.getStart(), s3.getEnd(), x, y, defaultSize);
            if (hitType == GeometryUtils.SIDE_FIRST) {
                res = 8;
                activeIndex = res;
            } else if (hitType == GeometryUtils.SIDE_SECOND) {
                res = 6;
                activeIndex = res;
            }
            dxs[activeIndex] = x;
            dys[activeIndex] = y;
        } else if (containsPoint(points, (int) x, (int) y)) {
            res = 0;
            activeIndex = res;

            dxs[activeIndex] = x;
            dys[activeIndex] = y;
        }

        return res;
    }

    @Override
    public void drawOn(Canvas canvas, float width, float height, float imageWidth, float imageHeight) {
        setSize(width, height, imageWidth, imageHeight);
        // Runs right before drawing, so a shape marked locked is converted to pixels once, on its
        // first draw.
        applyPendingTransform(points);
        drawShape(canvas);
    }

    /**
     * The clone gets its own paints and icons from initPaints and a new list of Segments built
     * from these coordinates. Dragging the copy's outline therefore works on separate Segment
     * objects.
     */
    @Override
    public MeasureShape duplicate() throws CloneNotSupportedException {
        QuadShape shape = (QuadShape) clone();
        shape.initPaints();

        List<Segment> pts = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            Segment ps = new Segment(
                    points.get(i).getStartX(),
                    points.get(i).getStartY(),
                    points.get(i).getEndX(),
                    points.get(i).getEndY()
            );
            pts.add(ps);
        }
        shape.setPoints(pts);
        shape.setPartsArray(digits);

        return shape;
    }

    @Override
    public void copyFrom(MeasureShape measureShape) {
        points.clear();
        for (int i = 0; i < measureShape.points.size(); i++) {
            Segment ps = new Segment(measureShape.points.get(i).getStartX(), measureShape.points.get(i).getStartY(), measureShape.points.get(i).getEndX(), measureShape.points.get(i).getEndY());
            points.add(ps);
        }
        setLabelMode(measureShape.getLabelMode());
        setColorScheme(measureShape.getColorScheme());
        setPartsArray(measureShape.getParts());
        setAlphaFraction(measureShape.getAlphaFraction());
        setOriginX(measureShape.getOriginX());
        setOriginY(measureShape.getOriginY());
    }

    /**
     * This shape adds nothing to the list here, and neither does cloneIntoFromIndex below.
     */
    @Override
    public void cloneInto(List<MeasureShape> shapes, int index) {

    }

    @Override
    public void cloneIntoFromIndex(List<MeasureShape> shapes, int index) {

    }

    /**
     * Applies one drag step for the code hitTest stored. dxs and dys hold the last accepted touch,
     * and xs and ys get the offset from it. Code 0 moves the outline by that offset. Codes 1 to 4
     * and 8 place edges at the projection of the touch, so they follow the finger absolutely. Code
     * 5 rotates. Codes 6 and 7 only mark selected and update the anchor. All codes but 5 ignore
     * moves under defaultCount until dragged is set.
     */
    @Override
    public void dragPointLocked(int index, float x, float y, boolean shift) {
        selected[index] = true;

        // The offset is previous minus current, which is why case 0 uses the Back shifts. With the
        // anchor at x=100 and the touch at 130, xs is -30, and subtracting it moves every point by
        // +30.
        xs[index] = dxs[index] - x;
        ys[index] = dys[index] - y;

        if (index == 0) {
            // The drag is ignored until the offset reaches defaultCount in x or y. The early
            // return skips updating dxs, so the offset keeps growing from the touch-down point and
            // the first accepted move applies all of it. Once dragged is set, small steps pass
            // too.
            if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount && !dragged) return;
            dragged = true;

            float deltaX = xs[index];
            float deltaY = ys[index];

            // Each corner exists as two separate points, the end of one segment and the start of
            // the next, so all eight endpoints must be shifted for the outline to stay closed.
            points.get(0).shiftStartBack(deltaX, deltaY);
            points.get(0).shiftEndBack(deltaX, deltaY);

            points.get(1).shiftStartBack(deltaX, deltaY);
            points.get(1).shiftEndBack(deltaX, deltaY);

            points.get(2).shiftStartBack(deltaX, deltaY);
            points.get(2).shiftEndBack(deltaX, deltaY);

            points.get(3).shiftStartBack(deltaX, deltaY);
            points.get(3).shiftEndBack(deltaX, deltaY);
        } else if (index == 1) {
            if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount && !dragged) return;
            dragged = true;

            // Projects the touch onto the line through the midpoints of s0 and the opposite edge
            // s2, so the edge moves only across the shape and keeps its direction. Only the copies
            // of B and A move: both ends of s0, the start of s1 and the end of s3. Example: s0 mid
            // (100,25), s2 mid (0,25), touch (80,40) projects to (80,25), giving delta (-20,0), so
            // the right edge moves 20 left.
            float[] projected = GeometryUtils.projectPointOnLine(points.get(0).getMidX(), points.get(0).getMidY(), points.get(2).getMidX(), points.get(2).getMidY(), x, y);
            snapX = projected[0];
            snapY = projected[1];
            deltaX = snapX - points.get(0).getMidX();
            deltaY = snapY - points.get(0).getMidY();

            points.get(0).shiftStart(deltaX, deltaY);
            points.get(0).shiftEnd(deltaX, deltaY);

            points.get(1).shiftStart(deltaX, deltaY);

            points.get(3).shiftEnd(deltaX, deltaY);

        } else if (index == 2) {
            if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount && !dragged) return;
            dragged = true;

            // Same scheme for s1, from A to C, along the axis to the midpoint of s3; the end of s0
            // and the start of s2 are the other copies of A and C.
            float[] projected = GeometryUtils.projectPointOnLine(points.get(1).getMidX(), points.get(1).getMidY(), points.get(3).getMidX(), points.get(3).getMidY(), x, y);
            snapX = projected[0];
            snapY = projected[1];
            deltaX = snapX - points.get(1).getMidX();
            deltaY = snapY - points.get(1).getMidY();

            points.get(0).shiftEnd(deltaX, deltaY);

            points.get(1).shiftStart(deltaX, deltaY);
            points.get(1).shiftEnd(deltaX, deltaY);

            points.get(2).shiftStart(deltaX, deltaY);

        } else if (index == 3) {
            if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount && !dragged) return;
            dragged = true;

            // Moves s2, from C to D, along the axis to the midpoint of s0, together with the C at
            // the end of s1 and the D at the start of s3.
            float[] projected = GeometryUtils.projectPointOnLine(points.get(2).getMidX(), points.get(2).getMidY(), points.get(0).getMidX(), points.get(0).getMidY(), x, y);
            snapX = projected[0];
            snapY = projected[1];
            deltaX = snapX - points.get(2).getMidX();
            deltaY = snapY - points.get(2).getMidY();

            points.get(1).shiftEnd(deltaX, deltaY);

            points.get(2).shiftStart(deltaX, deltaY);
            points.get(2).shiftEnd(deltaX, deltaY);

            points.get(3).shiftStart(deltaX, deltaY);

        } else if (index == 4) {
            if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount && !dragged) return;
            dragged = true;

            // Moves s3, from D to B, together with the D at the end of s2 and the B at the start
            // of s0.
            float[] projected = GeometryUtils.projectPointOnLine(points.get(3).getMidX(), points.get(3).getMidY(), points.get(1).getMidX(), points.get(1).getMidY(), x, y);
            snapX = projected[0];
            snapY = projected[1];
            deltaX = snapX - points.get(3).getMidX();
            deltaY = snapY - points.get(3).getMidY();

            points.get(2).shiftEnd(deltaX, deltaY);

            points.get(3).shiftStart(deltaX, deltaY);
            points.get(3).shiftEnd(deltaX, deltaY);

            points.get(0).shiftStart(deltaX, deltaY);

        } else if (index == 8) {
            // Resizes from corner D by moving its two edges in turn with the same touch, first s2
            // as in case 3 and then s3 as in case 4. The second projection reads the midpoint of
            // s3 after the first shift has already moved its start.
            if (Math.abs(xs[index]) < defaultCount && Math.abs(ys[index]) < defaultCount && !dragged) return;
            dragged = true;

            // With originX at 0, the touch is first snapped onto the diagonal through A (end of
            // s0) and D (end of s2). Both edges then move in proportion and A stays put, so a
            // rectangle keeps its aspect ratio. The snapped point is also what is stored as the
            // anchor.
            if (this.getOriginX() == 0) {
                float[] projected = GeometryUtils.projectPointOnLine(points.get(2).getEndX(), points.get(2).getEndY(), points.get(0).getEndX(), points.get(0).getEndY(), x, y);
                x = projected[0];
                y = projected[1];
            }

            float[] projected = GeometryUtils.projectPointOnLine(points.get(2).getMidX(), points.get(2).getMidY(), points.get(0).getMidX(), points.get(0).getMidY(), x, y);
            snapX = projected[0];
            snapY = projected[1];
            deltaX = snapX - points.get(2).getMidX();
            deltaY = snapY - points.get(2).getMidY();

            points.get(1).shiftEnd(deltaX, deltaY);

            points.get(2).shiftStart(deltaX, deltaY);
            points.get(2).shiftEnd(deltaX, deltaY);

            points.get(3).shiftStart(deltaX, deltaY);

            float[] projected2 = GeometryUtils.projectPointOnLine(points.get(3).getMidX(), points.get(3).getMidY(), points.get(1).getMidX(), points.get(1).getMidY(), x, y);
            snapX = projected2[0];
            snapY = projected2[1];
            deltaX = snapX - points.get(3).getMidX();
            deltaY = snapY - points.get(3).getMidY();

            points.get(2).shiftEnd(deltaX, deltaY);

            points.get(3).shiftStart(deltaX, deltaY);
            points.get(3).shiftEnd(deltaX, deltaY);

            points.get(0).shiftStart(deltaX, deltaY);

        } else if (index == 5) {
            dragged = true;

            PointF midpoint1 = points.get(0).getStart();
            PointF midpoint2 = points.get(2).getStart();

            PointF midpoint = GeometryUtils.midpoint(midpoint1, midpoint2);

            // Angle of the centre-to-corner diagonal, found from the half lengths of the sides.
            // With s0 50 long and s1 100 long it is atan(25/50), about 0.46 rad.
            float rads = (float) Math.atan(points.get(0).getHalfLength() / points.get(1).getHalfLength());

            if(this.isMirrored()){
                // Mirroring uses the supplement, so the example's 0.46 rad becomes about 2.68 rad.
                rads = (float) (Math.PI - rads);
            }

            // Math.atan only returns −π/2 to π/2, so the branch below adds π for touches right of
            // the centre. A touch level with the centre in x gives a zero divisor, which float
            // division turns into an infinite ratio and atan into ±π/2.
            float rads2 = (float) Math.atan((midpoint.y-y)/(midpoint.x-x));

            float start = rads2;

            if (x <= midpoint.x) {
                start = start - rads;
            } else {
                // This equals π + rads2 − rads.
                start = (float) ((Math.PI / 2) + ((Math.PI / 2) + rads2) - rads);
            }

            float angle = GeometryUtils.radiansToDegrees(start);

            if (shift) {
                angle = GeometryUtils.snapToGrid(angle, snapAngle);
            }

            // rotation is the change that brings s0 from its current angle to the target. Each
            // step therefore sets an absolute orientation rather than adding to the last one, and
            // all eight endpoints then turn about the centre.
            rotation = -points.get(0).getAngle();
            rotation += angle;

            points.get(0).setStart(GeometryUtils.rotatePoint(rotation, points.get(0).getStartX(), points.get(0).getStartY(), midpoint.x, midpoint.y));
            points.get(0).setEnd(GeometryUtils.rotatePoint(rotation, points.get(0).getEndX(), points.get(0).getEndY(), midpoint.x, midpoint.y));

            points.get(1).setStart(GeometryUtils.rotatePoint(rotation, points.get(1).getStartX(), points.get(1).getStartY(), midpoint.x, midpoint.y));
            points.get(1).setEnd(GeometryUtils.rotatePoint(rotation, points.get(1).getEndX(), points.get(1).getEndY(), midpoint.x, midpoint.y));

            points.get(2).setStart(GeometryUtils.rotatePoint(rotation, points.get(2).getStartX(), points.get(2).getStartY(), midpoint.x, midpoint.y));
            points.get(2).setEnd(GeometryUtils.rotatePoint(rotation, points.get(2).getEndX(), points.get(2).getEndY(), midpoint.x, midpoint.y));

            points.get(3).setStart(GeometryUtils.rotatePoint(rotation, points.get(3).getStartX(), points.get(3).getStartY(), midpoint.x, midpoint.y));
            points.get(3).setEnd(GeometryUtils.rotatePoint(rotation, points.get(3).getEndX(), points.get(3).getEndY(), midpoint.x, midpoint.y));

        }

        // Also reached by codes 6 and 7. The early returns above skip it, which keeps the anchor
        // at the touch-down point until the threshold is passed.
        dxs[index] = x;
        dys[index] = y;
    }

    @Override
    public void dragPoint(int index, float x, float y) {

    }

    /**
     * Draws nothing once the bitmap is recycled. For the body, the canvas is moved to the centre
     * and rotated by the angle of s0, then restored before the handles, which set up their own
     * transforms. The label is measured into textBounds before drawStyled runs.
     */
    private void drawShape(Canvas canvas) {

        if (!image.isRecycled()) {
            if (initialized) {
                // While initialized is set, every draw reruns scaleDimensions, recreating the
                // paints and icons and setting labelMode back to 10.
                scaleDimensions();
            }

            canvas.save();
            PointF midpoint1 = points.get(0).getStart();
            PointF midpoint2 = points.get(2).getStart();
            PointF midpoint = GeometryUtils.midpoint(midpoint1, midpoint2);
            canvas.translate(midpoint.x, midpoint.y);
            canvas.rotate(points.get(0).getAngle());

            text = getLabel(digitCount);
            labelPaint.getTextBounds(text, 0, text.length(), textBounds);

            drawStyled(canvas, labelMode, points.get(0), points.get(1), points.get(2), points.get(3));
            canvas.restore();

            // Handles appear only while handlesVisible is set.
            if (handlesVisible) {
                drawHandles(canvas, points.get(0), points.get(1), points.get(2), points.get(3));
            }
        }
    }

    private void drawStyled(Canvas canvas, int labelMode, Segment s0, Segment s1, Segment s2, Segment s3) {
        drawWithStyle(canvas, labelMode, s0, s1, s2, s3);
    }

    private void drawWithStyle(Canvas canvas, int labelMode, Segment s0, Segment s1, Segment s2, Segment s3) {
        // Alpha is reapplied on every draw; labelMode 10, 11 and 12 pick plain, inset and ellipse
        // drawing, and any other value draws no body.
        backgroundPaint.setAlpha((int) alpha);
        primaryTextPaint.setAlpha((int) alpha);

        switch (labelMode) {
            case 10:
                drawPlain(canvas, s0, s1, s2, s3);
                break;
            case 11:
                drawScaled(canvas, s0, s1, s2, s3);
                break;
            case 12:
                drawOutlined(canvas, s0, s1, s2, s3);
                break;
        }
    }

    private void drawPlain(Canvas canvas, Segment s0, Segment s1, Segment s2, Segment s3) {
        drawBounded(canvas, 0, s0, s1, s2, s3, backgroundPaint, primaryTextPaint);
    }

    private void drawScaled(Canvas canvas, Segment s0, Segment s1, Segment s2, Segment s3) {
        float w = GeometryUtils.distance(s0.getStart(), s0.getEnd());
        // The inset is 5% of the length of s0; a 200-pixel edge gives 10.
        drawBounded(canvas, w * 0.05f, s0, s1, s2, s3, backgroundPaint, primaryTextPaint);
    }

    private void drawOutlined(Canvas canvas, Segment s0, Segment s1, Segment s2, Segment s3) {
        drawEllipse(canvas, s0, s1, s2, s3, backgroundPaint, primaryTextPaint);
    }

    /**
     * Each icon is drawn in its own save and restore block: translate to an anchor on the outline,
     * rotate by the angle of s0 so the icon turns with the shape, then offset outward. Move icons
     * sit at the four edge midpoints. The rotate icon sits at the end of s0 (corner A, hit code 5)
     * and the resize icon at the end of s2 (corner D, code 8).
     */
    private void drawHandles(Canvas canvas, Segment s0, Segment s1, Segment s2, Segment s3) {
        int direction = -1;

        // For example, arrowLength 60 and handleRadius 20 give halfHandle = 20 and handleWidth =
        // 40. Corner icons are 2*halfHandle square and centred on their anchor.
        int halfHandle = (int) ((arrowLength - handleRadius) / 2);
        int handleWidth = (int) (arrowLength - handleRadius);
        int handleHeight = (int) (arrowSize - handleRadius);

        // start/end handles
        // -----------------------------------------------------------------------------------------
        {
            // start handle
            canvas.save();
            canvas.translate(s0.getMidX(), s0.getMidY());
            canvas.rotate(s0.getAngle(), 0, 0);
            // offset the handle outwards depending on mirroring
            canvas.translate(this.isMirrored() ? handleRadius * 2 : -arrowLength - handleRadius * 2, 0);
            moveIcon.setBounds(0, 0, handleWidth, handleHeight);
            moveIcon.draw(canvas);
            canvas.restore();

            // end handle
            canvas.save();
            canvas.translate(s2.getMidX(), s2.getMidY());
            canvas.rotate(s0.getAngle(), 0, 0);
            canvas.translate(this.isMirrored() ? -arrowLength - handleRadius * 2 : handleRadius * 2, 0);
            moveIcon.setBounds(0, 0, handleWidth, handleHeight);
            moveIcon.draw(canvas);
            canvas.restore();
        }
        // -----------------------------------------------------------------------------------------

        // top/bottom handle
        // -----------------------------------------------------------------------------------------
        {
            // top handle
            canvas.save();
            canvas.translate(s1.getMidX(), s1.getMidY());
            canvas.rotate(s0.getAngle(), 0, 0);
            canvas.translate(0, this.isMirrored() ? -arrowLength - handleRadius * 2 : -arrowLength - handleRadius * 2);
            // The extra quarter turn sets these two move icons perpendicular to the ones at the s0
            // and s2 midpoints.
            canvas.rotate(90);
            moveIcon.setBounds(0, 0, handleWidth, handleHeight);
            moveIcon.draw(canvas);
            canvas.restore();

            // bottom handle
            canvas.save();
            canvas.translate(s3.getMidX(), s3.getMidY());
            canvas.rotate(s0.getAngle(), 0, 0);
            canvas.translate(0, handleRadius * 2);
            canvas.rotate(90);
            moveIcon.setBounds(0, 0, handleWidth, handleHeight);
            moveIcon.draw(canvas);
            canvas.restore();
        }
        // -----------------------------------------------------------------------------------------

        // rotate and resize icons
        // -----------------------------------------------------------------------------------------
        {
            // rotate icon
            canvas.save();
            canvas.translate(s0.getEndX(), s0.getEndY());
            canvas.rotate(s0.getAngle(), 0, 0);
            // The icon's bounds are centred on the origin, so this offset places its centre
            // halfHandle away from corner A; mirroring flips the x sign.
            canvas.translate((this.isMirrored() ? -1 : 1) * -halfHandle, -halfHandle);
            canvas.rotate(isMirrored() ? 180 : 90);
            rotateIcon.setBounds(-halfHandle, -halfHandle, halfHandle, halfHandle);
            rotateIcon.draw(canvas);
            canvas.restore();

            // resize icon
            canvas.save();
            canvas.translate(s2.getEndX(), s2.getEndY());
            canvas.rotate(s0.getAngle(), 0, 0);
            // direction (−1) flips only the x offset for a mirrored shape, matching the flip
            // applied to the rotate icon.
            canvas.translate(halfHandle * (!this.isMirrored() ? 1 : direction), halfHandle);
            canvas.rotate(isMirrored() ? 180 : 90);
            resizeIcon.setBounds(-halfHandle, -halfHandle, halfHandle, halfHandle);
            resizeIcon.draw(canvas);
            canvas.restore();
        }

    }

    /**
     * When locked is set, converts every endpoint of the list from stored values to pixels with
     * valueToPixel, passing true for x and false for y. It then clears locked so the conversion
     * happens only once. The list must hold at least four segments.
     */
    public void applyPendingTransform(List<Segment> points) {
        if (locked) {
            {
                points.get(0).setStart(valueToPixel(true, points.get(0).getStartX()), valueToPixel(false, points.get(0).getStartY()));
                points.get(0).setEnd(valueToPixel(true, points.get(0).getEndX()), valueToPixel(false, points.get(0).getEndY()));

            }
            {
                points.get(1).setStart(valueToPixel(true, points.get(1).getStartX()), valueToPixel(false, points.get(1).getStartY()));
                points.get(1).setEnd(valueToPixel(true, points.get(1).getEndX()), valueToPixel(false, points.get(1).getEndY()));

            }
            {
                points.get(2).setStart(valueToPixel(true, points.get(2).getStartX()), valueToPixel(false, points.get(2).getStartY()));
                points.get(2).setEnd(valueToPixel(true, points.get(2).getEndX()), valueToPixel(false, points.get(2).getEndY()));

            }
            {
                points.get(3).setStart(valueToPixel(true, points.get(3).getStartX()), valueToPixel(false, points.get(3).getStartY()));
                points.get(3).setEnd(valueToPixel(true, points.get(3).getEndX()), valueToPixel(false, points.get(3).getEndY()));

            }
            locked = false;
        }
    }
}
