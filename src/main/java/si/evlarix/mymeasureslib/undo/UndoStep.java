/*
 * Holds one reversible shape edit and reverses it on a shape list: a null after removes before, a
 * null before adds after, and with both set before takes after's state through copyFrom.
 */
package si.evlarix.mymeasureslib.undo;

import java.util.List;

import si.evlarix.mymeasureslib.shapes.MeasureShape;

public class UndoStep {

    private static final String tag = UndoStep.class.getSimpleName();

    public MeasureShape before;
    public MeasureShape after;

    public UndoStep(MeasureShape before, MeasureShape after) {
        this.before = before;
        this.after = after;
    }

    public void apply(List<MeasureShape> shapes) {
        if(after == null) {
            shapes.remove(before);
        }
        else if(before == null) {
            shapes.add(after);
        }
        else {
            before.copyFrom(after);
        }
    }
}
