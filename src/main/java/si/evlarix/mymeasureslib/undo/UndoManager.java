/*
 * Keeps one shared, last-in-first-out history of shape edits. Callers record each add, remove or
 * replace with addStep, and undo pops the newest UndoStep and applies it to the caller's shape
 * list.
 */
package si.evlarix.mymeasureslib.undo;

import java.util.ArrayList;
import java.util.List;

import si.evlarix.mymeasureslib.shapes.MeasureShape;

public class UndoManager {

    private static final String tag = UndoManager.class.getSimpleName();

    public static int ACTION_ADD = 0;
    public static int ACTION_REMOVE = 1;
    public static int ACTION_REPLACE = 2;

    private static UndoManager instance = new UndoManager();
    public static UndoManager getInstance() { return instance; }

    /** list of undo steps. last item in list is most recent step */
    public List<UndoStep> steps = new ArrayList<UndoStep>();

    private UndoManager() {

    }

    /**
     * For ADD, the added shape is stored so that undo removes it. For REMOVE, the removed shape
     * must be passed as after so that undo re-adds it. For REPLACE, the arguments are swapped so
     * that undo copies the old state back into the live shape. Other action values record nothing.
     */
    public void addStep(MeasureShape before, MeasureShape after, int action) {
        if(action == ACTION_ADD) {
            steps.add(new UndoStep(after, null));
        }
        else if(action == ACTION_REMOVE) {
            steps.add(new UndoStep(null, after));
        }
        else if(action == ACTION_REPLACE){
            steps.add(new UndoStep(after, before));
        }
    }

    public boolean canUndo() {
        return steps.size() > 0;
    }

    public void undo(List<MeasureShape> shapes) {
        if(!canUndo())
            return;

        // Applies the step before removing it, so an exception from apply leaves the step on the
        // stack.
        steps.get(steps.size() - 1).apply(shapes);
        steps.remove(steps.size() - 1);
    }

    public void clear() {
        steps.clear();
    }
}
