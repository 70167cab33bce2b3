package si.evlarix.mymeasureslib.views;

public interface ObjectsDragListener {
    public void onFinish();
    /**
     * Deltas are reported per object id; onFinish marks the end of the drag.
     */
    public void onMove(int objectId, float deltaX, float deltaY);
}
