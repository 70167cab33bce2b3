/*
 * Abstract base for measurement overlays drawn over an image. It holds dp-based sizes and paints,
 * a small text-entry buffer that becomes the shape's label, the unit and colour scheme, the
 * mapping between normalised values and pixels, angle helpers, and the code that clips a picture
 * into a rounded rectangle or oval. Call setContext first, since scaleDimensions, initPaints'
 * reset and the colour code all depend on it. Set pointCount before initPaints, which sizes the
 * per-point arrays from it. Many methods branch on getType, which maps the concrete subclass to
 * 0..3. The shared points list of Segment supplies the geometry that drawBounded, drawEllipse and
 * isMirrored read by index.
 */
package si.evlarix.mymeasureslib.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.mymeasureslib.Colors;
import si.evlarix.mymeasureslib.utils.GeometryUtils;

public abstract class MeasureShape implements Cloneable {
    private static final String TAG = MeasureShape.class.getSimpleName();
    /**
     * Entry buffer with maxDigits + 1 slots. Slot 0 is the whole part; slot 1 is the decimal part
     * or, in fraction form, the numerator; slot 2 is the denominator.
     */
    protected String[] digits;
    /**
     * Number of active parts in digits. The label formatters pick their layout from it: 1 gives
     * "a", 2 gives "a.b", 3 gives "a b/c". Any other count gives an empty value.
     */
    protected int digitCount = 1;
    /**
     * Must be set before initPaints, because it sizes selected, xs, ys, dxs and dys. isAnySelected
     * and clearSelection also loop up to it.
     */
    public int pointCount;
    protected int angleMode;
    protected int labelMode = 0;
    protected boolean clockwise = false;
    protected int colorScheme = 1;
    /**
     * Lower and upper ends of the range that setAlphaFraction maps 0..1 onto. The resulting alpha
     * is applied to the clipped image.
     */
    public static int minAlpha = 50;
    public static int maxAlpha = 255;
    protected float scale = 1.0f;
    Paint bitmapPaint;
    protected float borderWidth = 2.0f;
    /**
     * Used only on the hardware-accelerated branch of drawClipped. It is removed from bitmapPaint
     * again after each image draw.
     */
    private PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    protected Paint strokePaint;
    protected Paint fillStrokePaint;
    protected Paint linePaint;
    protected Paint lineFillPaint;
    protected Paint labelPaint;
    protected Bitmap image;
    protected Bitmap scaledImage;
    /**
     * Created lazily by drawBounded or drawEllipse. drawClipped reads it, so one of those two must
     * run before it.
     */
    RectF bounds;


    /**
     * Not created in this class. applyColorScheme dereferences these paints directly for schemes 8
     * to 11, so a subclass must create them first.
     */
    protected Paint backgroundPaint;
    protected Paint primaryTextPaint;
    protected Paint secondaryTextPaint;


    /**
     * Segments that define the shape. isMirrored reads indices 0 to 3, and drawBounded and
     * drawEllipse read indices 0 and 1.
     */
    public List<Segment> points;
    protected boolean dragged = false;
    protected boolean dimmed = false;

    /**
     * Per-point selection state and coordinates, each sized pointCount. setSelected(i, false)
     * zeroes the matching xs, ys, dxs and dys entries.
     */
    protected boolean[] selected;
    protected float[] xs;
    protected float[] ys;
    protected float[] dxs;
    protected float[] dys;


    protected Context context;

    /**
     * Ratio of view width to image width, computed by setSize.
     */
    protected float scaleFactor = 0;
    /**
     * This value and the sizes after it are in dp until scaleDimensions converts them in place. A
     * second call would convert the already converted values again.
     */
    protected float thickStroke = 4.0f;
    protected float thinStroke = 2.0f;
    protected float shadowRadius = 1.0f;
    protected float strokeWidth = 1.5f;
    protected float minorTickLength = 7.0f;
    protected float majorTickLength = 15.0f;
    protected float labelOffset = 6.0f;
    protected float labelPadding = 6.0f;
    protected float tickSpacing = 6.0f;
    protected float labelTextSize = 12.0f;
    protected float smallPadding = 2.0f;
    /**
     * Derived from tickSpacing's dp value when the object is built (6 / 2 = 3). scaleDimensions
     * then converts it on its own, not from the converted tickSpacing.
     */
    protected float halfSpacing = tickSpacing / 2.0f;
    protected float textSize = 16.0f;
    protected float arrowSize = 7.0f;
    protected float arrowLength = 15.0f;
    protected float markerSize = 20.0f;
    protected float handleRadius = 1.0f;

    protected boolean handlesVisible;


    /**
     * Starts at maxZ (75). The fraction methods map it onto the minZ..maxZ range, but setValue
     * stores any value without clamping.
     */
    protected float value = maxZ;
    protected float minValue = minZ;

    protected String text = "";
    protected String prefix = "";
    protected String suffix = "";


    protected int unitIndex = 0;//unconverted unit (cm, in, m...)
    protected String unitSymbol = "mm"; //symbol for display (e.g. "cm", "m")
    protected Path fillPath;
    protected Path outlinePath;

    protected Path path;

    /**
     * In degrees. It supplies the label of an angle shape that has no typed value, and it feeds
     * getHalfSweep and normalizeAngle.
     */
    protected float sweepAngle = 60.0f;//sweep angle


    protected boolean locked = false;
    /**
     * Replaces the incoming angle in normalizeAngle when angleMode is 1.
     */
    protected float fixedAngle = 0;//for fixed angle mode
    protected float lastAngle = 0;
    protected float lastX = 0;
    protected float lastY = 0;

    protected Rect textBounds = new Rect();


    protected int activeIndex = -1;


    // image placement mode: 0 = off, 1 = fill
    protected int originX = 0;
    /**
     * Set from setData's values 2 and 3. It is not read anywhere in this class.
     */
    protected int originY = 0;

    /**
     * digits has maxDigits + 1 slots. addInput never lets digitCount go above maxDigits.
     */
    public static int maxDigits = 3;
    public static int defaultSize = 50;
    public static int defaultLength = 30;
    public static int defaultCount = 3;

    /**
     * Ends of the range used by setValueFromFraction and getValueFraction.
     */
    public static float maxZ = 75f;
    public static float minZ = 5f;

    protected PointF anchor;

    /**
     * Set by setSize and read by valueToPixel and pixelToValue.
     */
    protected float scaledWidth = 0;
    protected float scaledHeight = 0;
    protected float offsetY = 0;

    public float[] angles = new float[2];

    /**
     * Converts each size from dp to pixels with the context's display metrics and overwrites the
     * field. Call it once, after setContext and before initPaints, so that the paints pick up
     * pixel widths.
     */
    public void scaleDimensions() {
        borderWidth = GeometryUtils.dpToPx(borderWidth, context);
        thickStroke = GeometryUtils.dpToPx(thickStroke, context);
        shadowRadius = GeometryUtils.dpToPx(shadowRadius, context);
        thinStroke = GeometryUtils.dpToPx(thinStroke, context);
        strokeWidth = GeometryUtils.dpToPx(strokeWidth, context);
        tickSpacing = GeometryUtils.dpToPx(tickSpacing, context);
        labelTextSize = GeometryUtils.dpToPx(labelTextSize, context);
        smallPadding = GeometryUtils.dpToPx(smallPadding, context);
        halfSpacing = GeometryUtils.dpToPx(halfSpacing, context);
        textSize = GeometryUtils.dpToPx(textSize, context);
        minorTickLength = GeometryUtils.dpToPx(minorTickLength, context);
        majorTickLength = GeometryUtils.dpToPx(majorTickLength, context);
        labelOffset = GeometryUtils.dpToPx(labelOffset, context);
        labelPadding = GeometryUtils.dpToPx(labelPadding, context);
        markerSize = GeometryUtils.dpToPx(markerSize, context);
        handleRadius = GeometryUtils.dpToPx(handleRadius, context);
        arrowSize = GeometryUtils.dpToPx(arrowSize, context);
        arrowLength = GeometryUtils.dpToPx(arrowLength, context);

    }

    /**
     * Builds every paint from the current size fields and allocates the per-point arrays from
     * pointCount. It then calls reset(true), which puts the "?" placeholder into slot 0 for line
     * and angle shapes and leaves digitCount at 1.
     */
    public void initPaints() {

        strokePaint = new Paint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setDither(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Rounds the corners of stroked paths with a 10 px radius.
        strokePaint.setPathEffect(new CornerPathEffect(10));
        strokePaint.setAntiAlias(true);


        fillStrokePaint = new Paint();
        fillStrokePaint.setStyle(Paint.Style.STROKE);
        fillStrokePaint.setStrokeWidth(strokeWidth);
        fillStrokePaint.setDither(true);
        // This later FILL_AND_STROKE call is the style that takes effect for this paint.
        fillStrokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        fillStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        fillStrokePaint.setPathEffect(new CornerPathEffect(0.2f));
        fillStrokePaint.setAntiAlias(true);


        linePaint = new Paint();
        linePaint.setColor(0xFF4C4C4C);
        linePaint.setStrokeWidth(thickStroke);
        linePaint.setDither(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setPathEffect(new CornerPathEffect(10));
        linePaint.setAntiAlias(true);


        lineFillPaint = new Paint();
        lineFillPaint.setColor(0xFF4C4C4C);
        lineFillPaint.setStrokeWidth(thickStroke);
        lineFillPaint.setDither(true);
        lineFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        lineFillPaint.setStrokeJoin(Paint.Join.ROUND);
        lineFillPaint.setStrokeCap(Paint.Cap.ROUND);
        lineFillPaint.setPathEffect(new CornerPathEffect(0.2f));
        lineFillPaint.setAntiAlias(true);


        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setAntiAlias(true);
        // Draws a black shadow under label text: blur radius 2, offset 1 px right and 1 px down.
        labelPaint.setShadowLayer(2, 1, 1, Color.BLACK);
        labelPaint.setTextSize(textSize);


        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setColor(Color.RED);
        bitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        textBounds = new Rect();
        path = new Path();

        xs = new float[pointCount];
        ys = new float[pointCount];

        dxs = new float[pointCount];
        dys = new float[pointCount];

        selected = new boolean[pointCount];
        // Four slots when maxDigits is 3. This covers reset's loop and the fixed indices 0 to 2
        // that setFraction writes.
        digits = new String[maxDigits + 1];

        // Must come after digits is allocated, because reset writes every slot.
        reset(true);

        initialized = false;

    }

    /**
     * Keeps the caller's list itself, so later changes to that list change this shape.
     */
    public void setPoints(List<Segment> points) {
        this.points = points;
    }

    protected boolean initialized = true;

    abstract public void drawOn(Canvas canvas, float width, float height, float imageWidth, float imageHeight);


    abstract public int hitTest(float x, float y);


    abstract public void dragPoint(int point, float x, float y);

    abstract public void dragPointLocked(int point, float x, float y, boolean snap);


    /**
     * TextQuadShape is tested before QuadShape, so a class that is both reports 2. Label
     * formatting, colour schemes and outline drawing all branch on these codes.
     */
    public int getType() {
        if (this instanceof LineObject) return 0;
        if (this instanceof AngleMeasure) return 1;
        if (this instanceof TextQuadShape) return 2;
        if (this instanceof QuadShape) return 3;
        return -1;
    }

    public void setPrefix(String text) {
        this.prefix = text;
    }

    public void setSuffix(String text) {
        this.suffix = text;
    }

    public String getPrefix() {
        return prefix;
    }


    public String getSuffix() {
        return suffix;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDigitCount() {
        return digitCount;
    }

    /**
     * Nothing in this class sets locked back to false.
     */
    public void lock() {

        locked = true;
    }


    /**
     * Clears the buffer with digitCount 0, then counts each non-empty string, whatever its
     * position. For example, ["12", "5", ""] gives digitCount 2 and the label "12.5". More than
     * four strings overflow digits, and a null entry throws on equals.
     */
    public void setParts(ArrayList<String> strings) {
        reset(false);
        for (int i = 0; i < strings.size(); i++) {
            digits[i] = strings.get(i);
            if (!digits[i].equals("")) digitCount++;
        }

    }


    /**
     * Array form of setParts, with the same counting and the same limit of maxDigits + 1 entries.
     */
    public void setPartsArray(String[] strings) {
        reset(false);
        for (int i = 0; i < strings.length; i++) {
            digits[i] = strings[i];
            if (!digits[i].equals("")) digitCount++;
        }

    }

    /**
     * Slot 0 gets the "?" placeholder only for line and angle shapes (types 0 and 1); every other
     * slot is emptied. With init true, digitCount is 1 so the placeholder is shown. With init
     * false, it stays 0 so setParts can count up from there.
     */
    public void reset(boolean init) {
        digitCount = 0;
        for (int i = 0; i < maxDigits + 1; i++) {
            if (i == 0)
                if (getType() == 1 || getType() == 0) digits[i] = "?";
                else digits[i] = "";
            else digits[i] = "";
        }

        if (init) digitCount = 1;

    }

    /**
     * Returns the live buffer, not a copy, so any change the caller makes shows up in the label.
     */
    public String[] getParts() {
        return digits;
    }


    /**
     * Backspace over the typed value. For example, with "12" and "5" and a count of 2, the first
     * call empties "5", the second drops back to part 1, and the third turns "12" into "1". If
     * only one part remains and it becomes empty, it reverts to "?".
     */
    public void deleteLast() {

        // With no active part there is nothing to delete.
        if (digitCount < 1) return;


        // A part that is still the placeholder or already empty is not trimmed. Instead the active
        // count shrinks, so a lone "?" with a count of 1 ends with a count of 0.
        if (!digits[digitCount - 1].equals("?") && !digits[digitCount - 1].equals("")) {
            //this is the part we are editing
            digits[digitCount - 1] = digits[digitCount - 1].substring(0, digits[digitCount - 1].length() - 1);
            // Restores the placeholder, so an emptied single value shows "?" instead of a blank.
            if (digitCount == 1) if (digits[digitCount - 1].equals("")) digits[digitCount - 1] = "?";

        } else {
            //this is an empty part, go back to the previous part
            digitCount--;
        }

    }

    /**
     * Appends a typed key to the current part. The token "addFraction" opens the next part
     * instead. For example, "1", "2", "addFraction", "5" leaves "12" and "5" with digitCount 2,
     * which formats as "12.5".
     */
    public void addInput(String value) {

        if (value.equals("addFraction")) {
            // && binds tighter than ||, so this reads (one placeholder part) or (no parts). In
            // both cases the whole part is seeded with "0" and entry jumps straight to the second
            // part.
            if (digitCount == 1 && digits[digitCount - 1].equals("?") || digitCount == 0) {
                digits[0] = "0";
                digitCount = 2;
            } else {
                digitCount++;
            }

            // Caps the count at three parts. A further fraction key while already at 3 changes
            // nothing.
            if (digitCount > maxDigits) digitCount = maxDigits;

        } else {
            // Clears the placeholder first, so a typed "7" becomes "7" and not "?7".
            if (digits[0].equals("?")) digits[0] = "";

            // After reset(false) or deletions the count can be 0. The first part then becomes the
            // active one.
            if (digitCount == 0) digitCount += 1;
            digits[digitCount - 1] = digits[digitCount - 1] + value;
        }

    }

    /**
     * Stores the index and picks its display symbol. An index outside 0..19 is still stored but
     * leaves the previous symbol in place. Indices 4 and 6 share the same symbol.
     */
    public void setUnit(int index) {
        unitIndex = index;
        switch (index) {
            case 0:
                unitSymbol = "mm";
                break;
            case 1:
                unitSymbol = "cm";
                break;
            case 2:
                unitSymbol = "m";
                break;
            case 3:
                unitSymbol = "km";
                break;
            case 4:
                unitSymbol = "'";
                break;
            case 5:
                unitSymbol = "\"";
                break;
            case 6:
                unitSymbol = "'";
                break;
            case 7:
                unitSymbol = "yd";
                break;
            case 8:
                unitSymbol = "市分";
                break;
            case 9:
                unitSymbol = "市寸";
                break;
            case 10:
                unitSymbol = "市尺";
                break;
            case 11:
                unitSymbol = "市丈";
                break;
            case 12:
                unitSymbol = "分";
                break;
            case 13:
                unitSymbol = "寸";
                break;
            case 14:
                unitSymbol = "尺";
                break;
            case 15:
                unitSymbol = "丈";
                break;
            case 16:
                unitSymbol = "°";
                break;
            case 17:
                unitSymbol = "π";
                break;
            case 18:
                unitSymbol = "%";
                break;
            case 19:
                unitSymbol = "";
                break;
        }

    }


    public int getUnit() {
        return unitIndex;
    }


    /**
     * Groups the units four at a time by index: 0–3 give 0, 4–7 give 1, 8–11 give 2, 12–15 give 3,
     * 16–19 give 4, and anything else gives -1. For example, unitIndex 9 gives 2.
     */
    public int getUnitGroup() {
        int gropup = -1;
        switch (unitIndex) {
            case 0:
            case 1:
            case 2:
            case 3:
                gropup = 0;
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                gropup = 1;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                gropup = 2;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                gropup = 3;
                break;
            case 16:
            case 17:
            case 18:
            case 19:
                gropup = 4;
                break;

        }
        return gropup;
    }

    public int getOriginY() {
        return originY;
    }

    public void setOriginY(int origin) {
        this.originY = origin;
    }


    public int getOriginX() {
        return originX;
    }

    public void setOriginX(int origin) {

        this.originX = origin;
    }


    public int getLabelMode() {
        return labelMode;
    }

    public int getAngleMode() {
        return angleMode;
    }

    public int getColorScheme() {
        return colorScheme;
    }


    public boolean isClockwise() {
        return clockwise;
    }

    public void setContext(Context context) {
        this.context = context;

    }

    public void setHandlesVisible(boolean handlesVisible) {
        this.handlesVisible = handlesVisible;
    }

    public Bitmap getImage() {
        return image;
    }


    public void setDragged(boolean dragged) {
        this.dragged = dragged;
    }

    public void setDimmed(boolean dim) {
        this.dimmed = dim;
    }

    public boolean isDragged() {
        return dragged;
    }


    /**
     * index must be below pointCount. Deselecting a point also zeroes its stored position and
     * delta, while selecting keeps the existing values.
     */
    public void setSelected(int index, boolean value) {
        selected[index] = value;
        if (!value) {
            xs[index] = 0;
            ys[index] = 0;

            dxs[index] = 0;
            dys[index] = 0;
        }

    }

    public boolean isAnySelected() {
        boolean result = false;
        for (int i = 0; i < pointCount; i++) {
            if (selected[i]) {
                result = true;
                break;
            }
        }
        return result;
    }

    public void clearSelection() {
        for (int i = 0; i < pointCount; i++) {
            selected[i] = false;
        }
    }


    /**
     * Object.clone copies field references, so the copy shares digits, the paints, the point
     * arrays and the points list with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    public abstract void cloneInto(List<MeasureShape> out, int copies) throws CloneNotSupportedException;

    public abstract void copyFrom(MeasureShape src);

    /**
     * Shifts an angle by half a turn. For example, 270 gives 90 and 90 gives 270. Exactly 180 is
     * not above 180, so it gives 360.
     */
    protected double mirrorAngle(double angle) {
        if (angle > 180) {
            return Math.abs(angle - 180);
        } else {
            return angle + 180;
        }
    }

    /**
     * Schemes 0 to 7 give the stroke, fill and label paints one colour, except for type 3, which
     * recolours only primaryTextPaint. Schemes 8 to 11 set the box background and both text paints
     * for every type. Any other number leaves all paints unchanged.
     */
    protected void applyColorScheme() {
        switch (colorScheme) {
            case 0:// Dark gray
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorDarkGray);
                else
                    setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorDarkGray);
                break;
            case 1://Red
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorRed);
                else setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorRed);
                break;
            case 2://Orange
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorOrange);
                else
                    setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorOrange);
                break;
            case 3://Yellow
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorYellow);
                else
                    setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorYellow);
                break;
            case 4://Green
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorGreen);
                else setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorGreen);
                break;
            case 5://Blue
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorBlue);
                else setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorBlue);
                break;
            case 6://Violet
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorViolet);
                else setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorViolet);
                break;
            case 7://White
                if (getType() == 3) setPaintColors(primaryTextPaint, null, null, Colors.colorWhite);
                else setPaintColors(strokePaint, fillStrokePaint, labelPaint, Colors.colorWhite);
                break;
            case 8://Gray box
                backgroundPaint.setColor(context.getResources().getColor(Colors.colorTextBoxGrayTrans));
                primaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxWhite));
                secondaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxWhite));
                break;
            case 9://White box
                backgroundPaint.setColor(context.getResources().getColor(Colors.colorTextBoxWhiteTrans));
                primaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxGray));
                secondaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxGray));
                break;
            case 10://Blue box
                backgroundPaint.setColor(context.getResources().getColor(Colors.colorTextBoxBlueTrans));
                primaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxWhite));
                secondaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxWhite));
                break;
            case 11://Gray box, red text
                backgroundPaint.setColor(context.getResources().getColor(Colors.colorTextBoxGrayTrans));
                primaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxRed));
                secondaryTextPaint.setColor(context.getResources().getColor(Colors.colorTextBoxWhite));
                break;

        }
    }

    /**
     * Resolves the colour resource through the context and applies it to each paint that is not
     * null.
     */
    private void setPaintColors(Paint p1, Paint p2, Paint p3, int color) {
        if (p1 != null) {
            p1.setColor(context.getResources().getColor(color));
        }
        if (p2 != null) {
            p2.setColor(context.getResources().getColor(color));
        }
        if (p3 != null) {
            p3.setColor(context.getResources().getColor(color));
        }
    }

    /**
     * Line shapes (type 0) put a space before the unit, and angle shapes (type 1) attach the unit
     * directly. Other types show only the prefix and the whole part, with no unit or suffix. For
     * example, digits "12" and "5" in cm on a line give "12.5 cm".
     */
    protected String getLabel(int digitCount) {
        String label = "";

        switch (digitCount) {
            case 0:
                // Both branches give the same text, because joining two empty strings is also
                // empty.
                if (prefix.equals("") && suffix.equals("")) label = "";
                else label = prefix + suffix;
                break;
            case 1:
                if (digits[0].equals("?")) {
                    if (prefix.equals("") && suffix.equals("")) {
                        // With no typed value and no prefix or suffix, an angle shows its sweep in
                        // the current unit to two decimals. For example, sweep 60 with unit 16
                        // gives "60.00°". String.format uses the default locale, so the decimal
                        // separator can differ.
                        if (getType() == 1)
                            label = String.format("%.2f", convertAngle(unitIndex, sweepAngle)) + unitSymbol;
                        else label = "?";

                    } else label = prefix + suffix;
                } else {
                    if (getType() == 1) {
                        label = prefix + digits[0] + unitSymbol + suffix;
                    } else {
                        if (getType() == 0) {
                            label = prefix + digits[0] + " " + unitSymbol + suffix;
                        } else {
                            label = prefix + digits[0];
                        }
                    }

                }
                break;
            case 2:
                if (getType() == 1) {
                    label = prefix + digits[0] + "." + digits[1] + unitSymbol + suffix;
                } else {
                    if (getType() == 0) {
                        label = prefix + digits[0] + "." + digits[1] + " " + unitSymbol + suffix;
                    } else {
                        label = prefix + digits[0];
                    }
                }
                break;
            case 3:
                if (getType() == 1) {
                    label = prefix + digits[0] + " " + digits[1] + "/" + digits[2] + unitSymbol + suffix;
                } else {
                    if (getType() == 0) {
                        label = prefix + digits[0] + " " + digits[1] + "/" + digits[2] + " " + unitSymbol + suffix;

                    } else {
                        label = prefix + digits[0];
                    }
                }
                break;
        }
        return label;
    }

    /**
     * Same layouts as getLabel, but without prefix or suffix. A placeholder angle always shows its
     * computed sweep, and a count of 0 gives an empty string.
     */
    public String getFormattedValue() {
        String value = "";
        switch (digitCount) {
            case 1:
                if (digits[0].equals("?")) {
                    if (getType() == 1) {
                        value = String.format("%.2f", convertAngle(unitIndex, sweepAngle)) + unitSymbol;
                    } else value = "?";
                } else {
                    if (getType() == 1) {
                        value = digits[0] + unitSymbol;
                    } else {
                        if (getType() == 0) {
                            value = digits[0] + " " + unitSymbol;
                        } else {
                            value = digits[0];
                        }
                    }
                }
                break;
            case 2:
                if (getType() == 1) {
                    value = digits[0] + "." + digits[1] + unitSymbol;
                } else {
                    if (getType() == 0) {
                        value = digits[0] + "." + digits[1] + " " + unitSymbol;
                    } else {
                        value = digits[0];
                    }
                }
                break;
            case 3:
                if (getType() == 1) {
                    value = digits[0] + " " + digits[1] + "/" + digits[2] + unitSymbol;
                } else {
                    if (getType() == 0) {
                        value = digits[0] + " " + digits[1] + "/" + digits[2] + " " + unitSymbol;
                    } else {
                        value = digits[0];
                    }
                }
                break;
        }
        return value;
    }

    /**
     * A fraction key gives the value the form "a 1/n"; an untyped value becomes "0 1/n".
     */
    public void setFraction(int denominator) {
        // Keeps a typed whole part and overwrites any decimal part. For example, "2" with
        // denominator 8 becomes "2 1/8", and "?" becomes "0 1/8".
        if (digitCount == 0 || digits[0].equals("?") || digits[0].equals("")) digits[0] = "0";
        digits[1] = "1";
        digits[2] = "" + denominator;
        digitCount = 3;
    }

    /**
     * Image settings from the Image tab: 0 and 1 choose the fit (originX), 2 and 3 whether the
     * image stays on top (originY).
     */
    public void setData(int data) {
        // For example, data 3 sets originY to 1, and data 0 sets originX to 0.
        if (data < 2) setOriginX(data);
        else setOriginY(data - 2);
    }

    public void setLabelMode(int mode) {
        labelMode = mode;

    }

    public void setAngleMode(int mode) {
        angleMode = mode;

    }

    public void toggleClockwise() {
        if (clockwise) clockwise = false;
        else clockwise = true;
    }

    public void setClockwise(boolean value) {
        if (value) clockwise = true;
        else clockwise = false;
    }

    /**
     * Recolours right away. For schemes 8 to 11 the text-box paints and the context must already
     * be set.
     */
    public void setColorScheme(int scheme) {
        colorScheme = scheme;
        applyColorScheme();

    }

    /**
     * Horizontal maps -1..1 onto 0..scaledWidth: with scaledWidth 200, -1 gives 0, 0 gives 100, 1
     * gives 200. Vertical is flipped and shifted by offsetY: with scaledHeight 100 and offsetY 20,
     * 1 gives 20, 0 gives 70, -1 gives 120.
     */
    public float valueToPixel(boolean horizontal, float value) {

        if (horizontal) {
            float center = scaledWidth / 2;
            return center + (value * center);
        } else {
            float center = scaledHeight / 2;
            return center + -value * center + offsetY;
        }
    }


    /**
     * Inverse of valueToPixel. setSize must have run first; while scaledWidth or scaledHeight is
     * still 0, the float division yields infinity or NaN.
     */
    public float pixelToValue(boolean horizontal, float pixel) {

        if (horizontal) {
            float center = scaledWidth / 2;
            return (pixel - center) / center;
        } else {
            float center = scaledHeight / 2;
            return -(pixel - offsetY - center) / center;
        }
    }

    /**
     * Keeps the image's aspect and centres vertically. For example, width 300, imageWidth 150,
     * imageHeight 100 and height 400 give scaleFactor 2, scaledHeight 200 and offsetY 100.
     */
    public void setSize(float width, float height, float imageWidth, float imageHeight) {
        // An imageWidth of 0 gives an infinite factor. offsetY goes negative when the scaled image
        // is taller than the view: scaledHeight 200 with height 100 gives -50.
        this.scaleFactor = width / imageWidth;
        this.scaledWidth = width;
        scaledHeight = scaleFactor * imageHeight;
        offsetY = (height - scaledHeight) / 2;
    }

    /**
     * Turns degrees into the display unit. Unit 17 gives radians, so 180 becomes about 3.1416.
     * Unit 18 divides the radian value by a fixed constant. Every other unit returns the degrees
     * unchanged.
     */
    public float convertAngle(int unit, float angle) {
        switch (unit) {
            case 17:
                angle = (float) Math.toRadians(angle);
                break;
            case 18:
                angle = (float) (angle * (Math.PI / 180) / 0.015707963267948967);
                break;
        }

        return angle;
    }


    /**
     * Acts only on line shapes. Handle 1 moves the start of the first segment and handle 2 its
     * end; any other handle or shape type does nothing.
     */
    public void moveHandle(int handle, float x, float y) {
        if (this instanceof LineObject) {
            if (handle == 1) {
                points.get(0).setStart(x, y);
            } else if (handle == 2) {
                points.get(0).setEnd(x, y);
            }
        }
    }


    public float getHalfSweep() {
        return sweepAngle / 2;
    }


    /**
     * The wide dark linePaint stroke goes down first and the narrower coloured strokePaint on top.
     * With thickStroke above strokeWidth, the dark line shows as a border; swapping the order
     * would hide the coloured line.
     */
    protected void drawGuide(Canvas canvas, float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, linePaint);
        canvas.drawLine(x1, y1, x2, y2, strokePaint);
    }

    /**
     * Builds a rectangle centred on (0,0) of the current canvas transform, with half width from
     * segment 1 and half height from segment 0. For example, half lengths 40 and 25 give (-40,
     * -25, 40, 25). originX decides how the image fills it.
     */
    protected void drawBounded(Canvas canvas, float radius, Segment p1, Segment p2, Segment p3, Segment p4, Paint labelPaint, Paint shadowPaint) {
        if (bounds == null) bounds = new RectF();
        bounds.set(
                -points.get(1).getHalfLength(),
                -points.get(0).getHalfLength(),
                points.get(1).getHalfLength(),
                points.get(0).getHalfLength());
        drawClipped(canvas, radius, p1, p2, p3, p4, labelPaint, shadowPaint, false, getOriginX());
    }


    /**
     * Draws the image, if any, clipped to bounds, then the outline. Orientation 0 stretches the
     * image to the w × h size measured from the segments. Orientation 1 scales it to a square of
     * the larger side of bounds, so it covers both axes. Any other value clips but draws no image.
     */
    protected void drawClipped(Canvas canvas, float radius, Segment p1, Segment p2, Segment p3, Segment p4, Paint labelPaint, Paint shadowPaint, boolean oval, int orientation) {

        if (image != null) {

            float w = GeometryUtils.distance(p1.getStart(), p3.getEnd());
            float h = GeometryUtils.distance(p1.getStart(), p1.getEnd());

            int clipW = (int) w;
            int clipH = (int) h;
            float startX = -w / 2;
            float startY = -h / 2;
            // alpha is a float between minAlpha and maxAlpha. The cast truncates it, so 152.5
            // becomes 152.
            bitmapPaint.setAlpha((int) alpha);

            // Bitmap.createScaledBitmap rejects a width or height of 0, so shapes that collapse to
            // under 1 px skip the image and draw only the outline.
            if (clipW > 0 && clipH > 0) {
                // A software canvas can clip to an arbitrary path directly. The else branch uses a
                // layer and a blend mode instead.
                if (!canvas.isHardwareAccelerated()) {
                    canvas.save();
                    Path clipPath = new Path();
                    if (oval) clipPath.addOval(bounds, Path.Direction.CW);
                    else clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
                    canvas.clipPath(clipPath);

                    if (orientation == 0) {// Off
                        // A new scaled copy is made on every draw and replaces the previous one in
                        // scaledImage.
                        scaledImage = Bitmap.createScaledBitmap(image, clipW, clipH, false);
                        // A 180° rotation about the origin maps the bitmap onto (-W, -H)..(0, 0).
                        // Translating by half its size then centres it on (0,0), exactly like the
                        // unmirrored draw at (-W/2, -H/2).
                        if (isMirrored()) {
                            Matrix tranform = new Matrix();
                            tranform.postRotate(180);
                            tranform.postTranslate(w / 2, h / 2);
                            canvas.drawBitmap(scaledImage, tranform, bitmapPaint);
                        } else {
                            canvas.drawBitmap(scaledImage, startX, startY, bitmapPaint);
                        }
                    } else if (orientation == 1) {//Fill
                        float fillHeight;
                        float fillWidth;
                        if (bounds.width() > bounds.height()) {
                            fillWidth = bounds.width();
                            fillHeight = bounds.width();
                        } else {
                            fillWidth = bounds.height();
                            fillHeight = bounds.height();
                        }

                        scaledImage = Bitmap.createScaledBitmap(image, (int) fillWidth, (int) fillHeight, false);
                        if (isMirrored()) {
                            Matrix tranform = new Matrix();
                            tranform.postRotate(180);
                            tranform.postTranslate(fillWidth / 2, fillHeight / 2);
                            canvas.drawBitmap(scaledImage, tranform, bitmapPaint);
                        } else {
                            canvas.drawBitmap(scaledImage, (-fillWidth / 2), (-fillHeight / 2), bitmapPaint);
                        }
                    }

                    canvas.restore();


                } else {
                    // 20 = HAS_ALPHA_LAYER_SAVE_FLAG | CLIP_TO_LAYER_SAVE_FLAG
                    int layerToRestore = canvas.saveLayer(startX, startY, clipW, clipH, null, 20);
                    // The shape has to be drawn into the new layer first. With SRC_IN set next,
                    // the image keeps only the pixels where the shape was drawn. The shape is
                    // opaque, so the image's own alpha is applied once, as on the software canvas.
                    bitmapPaint.setAlpha(255);
                    if (oval) canvas.drawOval(bounds, bitmapPaint);
                    else canvas.drawRoundRect(bounds, radius, radius, bitmapPaint);
                    // Restores the image's own alpha after the opaque mask has been drawn.
                    bitmapPaint.setAlpha((int) alpha);
                    bitmapPaint.setXfermode(srcInMode);
                    if (orientation == 0) {// Off

                        scaledImage = Bitmap.createScaledBitmap(image, clipW, clipH, false);
                        if (isMirrored()) {
                            Matrix tranform = new Matrix();
                            tranform.postRotate(180);
                            tranform.postTranslate(w / 2, h / 2);
                            canvas.drawBitmap(scaledImage, tranform, bitmapPaint);
                        } else {
                            canvas.drawBitmap(scaledImage, startX, startY, bitmapPaint);
                        }
                    } else if (orientation == 1) {//Fill
                        float fillHeight;
                        float fillWidth;
                        if (bounds.width() > bounds.height()) {
                            fillWidth = bounds.width();
                            fillHeight = bounds.width();
                        } else {
                            fillWidth = bounds.height();
                            fillHeight = bounds.height();
                        }

                        scaledImage = Bitmap.createScaledBitmap(image, (int) fillWidth, (int) fillHeight, false);
                        if (isMirrored()) {
                            Matrix tranform = new Matrix();
                            tranform.postRotate(180);
                            tranform.postTranslate(fillWidth / 2, fillHeight / 2);
                            canvas.drawBitmap(scaledImage, tranform, bitmapPaint);
                        } else {
                            canvas.drawBitmap(scaledImage, (-fillWidth / 2), (-fillHeight / 2), bitmapPaint);
                        }
                    }
                    // Removes SRC_IN so that later draws with bitmapPaint, including the next
                    // mask, blend normally. If it stayed set, the next mask would be clipped to an
                    // empty layer.
                    bitmapPaint.setXfermode(null);

                    // Composites the masked layer back onto the canvas and drops any saves made
                    // inside it.
                    canvas.restoreToCount(layerToRestore);
                }
            }

        }
        // The outline is drawn whether or not there is an image. Type 2 first paints the shape
        // with labelPaint, and shadowPaint then goes on top.
        if (oval) {
            if (getType() == 2) canvas.drawOval(bounds, labelPaint);
            canvas.drawOval(bounds, shadowPaint);
        } else {
            if (getType() == 2)
                canvas.drawRoundRect(bounds, radius, radius, labelPaint);
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
        }
    }


    /**
     * Same centred bounds as drawBounded, but drawn and clipped as an oval, so the corner radius
     * passed on is 0.
     */
    protected void drawEllipse(Canvas canvas, Segment p1, Segment p2, Segment p3, Segment p4, Paint labelPaint, Paint shadowPaint) {
        if (bounds == null) bounds = new RectF();
        bounds.set(
                -points.get(1).getHalfLength(),
                -points.get(0).getHalfLength(),
                points.get(1).getHalfLength(),
                points.get(0).getHalfLength());
        drawClipped(canvas, 0, p1, p2, p3, p4, labelPaint, shadowPaint, true, getOriginX());
    }

    public abstract boolean hitTestWithAngles(float mx, float my, float[] aAngles);


    abstract public void cloneIntoFromIndex(List<MeasureShape> outList, int index) throws CloneNotSupportedException;

    abstract public MeasureShape duplicate() throws CloneNotSupportedException;

    /**
     * Works out a rotation from which 90° quadrant the angle falls in, and the result depends on
     * clockwise. For example, 30 gives 60 counterclockwise or -120 clockwise, and 120 gives -30 or
     * 150. Negative angles and angles of 360 or more give 0.
     */
    public float computeStartAngle(double angle) {

        double rotation = 0;
        if (angle < 90) {
            rotation = clockwise ? -(180 - (90 - angle)) : (90 - angle);
        } else if (angle < 180) {
            rotation = clockwise ? (180 - (angle - 90)) : -(angle - 90);
        } else if (angle < 270) {
            rotation = clockwise ? -(180 - (270 - angle)) : (270 - angle);
        } else if (angle < 360) {
            rotation = clockwise ? (180 - (angle - 270)) : -(angle - 270);
        }
        return (float) rotation;
    }

    /**
     * For example, 90 gives -90 and 270 gives 90. When the shape is mirrored, the angle is first
     * reduced by 180, so 90 becomes -90, which is below 180 and gives 90.
     */
    public float computeOffsetAngle(double angle) {
        double rotation = 0;
        if (isMirrored()) angle = angle - 180;

        if (angle < 180) rotation = -angle;
        else if (angle < 360) rotation = 360 - angle;
        return (float) rotation;
    }

    /**
     * First adjusts the angle by mode: 0 adds half the sweep, 1 replaces it with fixedAngle, 2
     * adds the full sweep, and other modes leave it as it is. For example, 30 with mode 0 and
     * sweep 60 gives 60, a twist of -60, or 120 when clockwise.
     */
    public float normalizeAngle(double angle) {
        if (angleMode == 0) angle += sweepAngle / 2;
        else if (angleMode == 1) angle = fixedAngle;
        else if (angleMode == 2) angle += sweepAngle;

        // Java's % keeps the sign, so a negative angle stays negative. Like the exact values 0,
        // 90, 180 and 270, it matches no range below, so the twist stays 0.
        double rotation = angle % 360;
        double twist = 0.0;

        if (rotation > 270 && rotation < 360) twist = 360 - rotation;
        else if (rotation > 0 && rotation < 90) twist = -rotation;
        else if (rotation > 90 && rotation < 180) twist = 180 - rotation;
        else if (rotation > 180 && rotation < 270) twist = -(rotation - 180);

        // Clockwise adds a half turn to the twist.
        return (float) (clockwise ? twist + 180 : twist);
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public PointF getAnchor() {
        return anchor;
    }

    public float getFixedAngle() {
        return fixedAngle;
    }


    public void setHoverIndex(int index) {
        this.hoverIndex = index;
    }

    public int getHoverIndex() {
        return hoverIndex;
    }


    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * Linear map with no clamping. 0 gives 5, 1 gives 75 and 0.5 gives 40; a fraction outside 0..1
     * lands outside that range.
     */
    public void setValueFromFraction(float fraction) {
        this.value = minZ + fraction * (maxZ - minZ);
    }

    /**
     * Inverse of setValueFromFraction. The default value of 75 gives 1.
     */
    public float getValueFraction() {
        return (this.value - minZ) / (maxZ - minZ);
    }

    /**
     * Scratch points for isMirrored, created on its first call and refilled on each call after
     * that.
     */
    protected PointF transformedA;
    protected PointF transformedB;
    protected PointF transformedC;
    protected PointF transformedD;
    protected PointF pivot;
    protected PointF cursorPoint;

    protected PointF touchPoint;

    /**
     * Requires at least four segments. It undoes segment 0's rotation around the midpoint of the
     * starts of segments 0 and 2, applying it to the corners of segments 1 and 3. The shape counts
     * as mirrored unless C then has a larger y than A and B a larger x than A.
     */
    protected boolean isMirrored() {
        if (transformedA == null) {
            transformedA = new PointF();
            transformedB = new PointF();
            transformedC = new PointF();
            transformedD = new PointF();
            pivot = new PointF();
        }
        pivot = GeometryUtils.midpoint(points.get(0).getStart(), points.get(2).getStart());
        GeometryUtils.rotatePointInto(points.get(0).getAngle() * -1, points.get(1).getStartX(), points.get(1).getStartY(), pivot.x, pivot.y, transformedA);
        GeometryUtils.rotatePointInto(points.get(0).getAngle() * -1, points.get(1).getEndX(), points.get(1).getEndY(), pivot.x, pivot.y, transformedB);
        GeometryUtils.rotatePointInto(points.get(0).getAngle() * -1, points.get(3).getEndX(), points.get(3).getEndY(), pivot.x, pivot.y, transformedC);
        GeometryUtils.rotatePointInto(points.get(0).getAngle() * -1, points.get(3).getStartX(), points.get(3).getStartY(), pivot.x, pivot.y, transformedD);

        return !(transformedC.y > transformedA.y) || !(transformedB.x > transformedA.x);
    }

    /**
     * Even-odd ray test that uses each segment's start as a polygon vertex. Each edge that
     * straddles the line y = ty, with its crossing to the right of tx, flips the result. The
     * straddle check guarantees that the two y values differ, so the division has a nonzero
     * divisor. An empty list gives false.
     */
    protected boolean containsPoint(List<Segment> points, float tx, float ty) {
        boolean inPoly = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            if (points.get(i).getStartY() > ty != points.get(j).getStartY() > ty) {
                if (tx < (points.get(j).getStartX() - points.get(i).getStartX()) * (ty - points.get(i).getStartY()) / (points.get(j).getStartY() - points.get(i).getStartY()) + points.get(i).getStartX()) {
                    inPoly = !inPoly;
                }
            }
        }
        return inPoly;
    }


    /**
     * 0 gives 50, 1 gives 255 and 0.5 gives 152.5. The float is truncated to an int only when
     * drawClipped applies it.
     */
    public void setAlphaFraction(float fraction) {
        this.alpha = minAlpha + fraction * (maxAlpha - minAlpha);
    }

    /**
     * Inverse of setAlphaFraction, using the static limits as they are at call time.
     */
    public float getAlphaFraction() {
        return (this.alpha - minAlpha) / (maxAlpha - minAlpha);
    }


    protected int selectedIndex = 0;
    protected int hoverIndex = 0;
    /**
     * Starts fully opaque, so a new shape shows its image without any fading.
     */
    protected float alpha = maxAlpha;
}
