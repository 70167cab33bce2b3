package si.evlarix.mymeasureslib.views;

public interface ObjectsDragListener {
    public void onFinish();
    /**
     * The pointer's position is reported per pointer id; onFinish marks the end of the drag.
     */
    public void onMove(int pointerId, float x, float y);
}
