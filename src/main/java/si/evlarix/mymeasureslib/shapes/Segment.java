/*
 * Holds one straight edge as start and end points plus a cached midpoint, length and half length.
 * Every constructor, setter and shift ends in refresh, which recomputes the midpoint and then the
 * length. The cached values match the endpoints as long as the endpoints change only through these
 * methods. QuadShape reads the midpoints and lengths for hit testing, dragging and drawing.
 */
package si.evlarix.mymeasureslib.shapes;

import android.graphics.PointF;

import si.evlarix.mymeasureslib.utils.GeometryUtils;

public class Segment {
    private static final String TAG = Segment.class.getSimpleName();

    private float length = 0;
    private float halfLength = 0;
    private PointF start = new PointF();
    private PointF end = new PointF();
    private PointF midpoint = new PointF();

    public Segment(float startX, float startY, float endX, float endY) {
        setStart(startX, startY);
        setEnd(endX, endY);
        refresh();
    }

    /**
     * Copies the coordinates of both points, so later changes to the passed objects do not reach
     * this segment.
     */
    public Segment(PointF startPoint, PointF endPoint) {
        setStart(startPoint);
        setEnd(endPoint);
        refresh();
    }

    private void updateMidpoint() {
        if(start == null)
            start = new PointF();

        if(end == null)
            end = new PointF();

        if(midpoint == null)
            midpoint = new PointF();

        float newX = start.x + end.x;
        float newY = start.y + end.y;
        midpoint.set(newX / 2.0f, newY / 2.0f);
    }

    private void updateLength() {
        length  = GeometryUtils.distance(start, end);
        halfLength = length / 2;
    }

    public void setStart(PointF start) {
        if(this.start == null)
            this.start = new PointF();

        this.start.x = start.x;
        this.start.y = start.y;
        refresh();
    }

    public void setStart(float x, float y) {
        if(this.start == null)
            this.start = new PointF();

        this.start.x = x;
        this.start.y = y;
        refresh();
    }

    public void setEnd(PointF end) {
        if(this.end == null)
            this.end = new PointF();

        this.end.x = end.x;
        this.end.y = end.y;
        refresh();
    }

    public void setEnd(float x, float y) {
        if(this.end == null)
            this.end = new PointF();

        this.end.x = x;
        this.end.y = y;
        refresh();
    }

    /**
     * Returns the live point, not a copy. Changing it directly skips refresh, so use the setters
     * or shifts to keep the midpoint and length current.
     */
    public PointF getStart() {
        return this.start;
    }

    public float getStartX() {
        return this.start.x;
    }

    public float getStartY() {
        return this.start.y;
    }

    public PointF getEnd() {
        return this.end;
    }

    public float getEndX() {
        return this.end.x;
    }

    public float getEndY() {
        return this.end.y;
    }

    public float getMidX() {
        return this.midpoint.x;
    }

    public float getMidY() {
        return this.midpoint.y;
    }

    /**
     * The Back variants subtract the delta and the others add it: shiftStartBack(-30, 0) moves the
     * start 30 to the right.
     */
    public void shiftStartBack(float deltaX, float deltaY){
        this.start.x = this.start.x-deltaX;
        this.start.y = this.start.y-deltaY;
        refresh();
    }

    public void shiftStart(float deltaX, float deltaY){
        this.start.x = this.start.x+deltaX;
        this.start.y = this.start.y+deltaY;
        refresh();
    }

    public void shiftEndBack(float deltaX, float deltaY){
        this.end.x = this.end.x-deltaX;
        this.end.y = this.end.y-deltaY;
        refresh();
    }

    public void shiftEnd(float deltaX, float deltaY){
        this.end.x = this.end.x+deltaX;
        this.end.y = this.end.y+deltaY;
        refresh();
    }

    /**
     * True when the segment runs right to left in x.
     */
    public boolean isReversed(){
        return this.start.x > this.end.x;
    }


    /**
     * Computed fresh on each call rather than cached; QuadShape passes it to Canvas.rotate, which
     * takes degrees.
     */
    public float getAngle(){
        return GeometryUtils.angleBetween(start, end);
    }

    private void refresh() {
        updateMidpoint();
        updateLength();
    }

    public float getLength() {
        return length;
    }

    public float getHalfLength() {
        return halfLength;
    }
}
