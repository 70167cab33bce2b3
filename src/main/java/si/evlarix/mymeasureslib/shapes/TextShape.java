/*
 * Keeps a string in text and has no geometry: it never reports a hit, draws nothing itself and
 * ignores drags and copies.
 */
package si.evlarix.mymeasureslib.shapes;

import android.graphics.Canvas;

import java.util.List;

public class TextShape extends MeasureShape {

    public TextShape(String text) {
        this.text = text;
    }

    @Override
    public void scaleDimensions() {
        super.scaleDimensions();
        // One point and no unit; the paints come from the base class only.
        pointCount = 1;
        unitIndex = -1;
        unitSymbol = "";
        initPaints();
    }

    @Override
    public void initPaints() {
        super.initPaints();
    }

    @Override
    public boolean hitTestWithAngles(float x, float y, float[] angles) {
        return false;
    }

    @Override
    public int hitTest(float x, float y) {
        return -1;
    }

    @Override
    public void drawOn(Canvas canvas, float width, float height, float imageWidth, float imageHeight) {

    }

    @Override
    public MeasureShape duplicate() {
        return null;
    }

    @Override
    public void dragPointLocked(int index, float x, float y, boolean shift) {

    }

    @Override
    public void dragPoint(int index, float x, float y) {

    }

    @Override
    public void copyFrom(MeasureShape measureShape) {

    }

    @Override
    public void cloneInto(List<MeasureShape> shapes, int index) {

    }

    @Override
    public void cloneIntoFromIndex(List<MeasureShape> shapes, int index) {

    }
}
