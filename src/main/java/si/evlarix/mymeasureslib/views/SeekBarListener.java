/*
 * Slider callbacks reporting a float size while dragging and on release.
 */
package si.evlarix.mymeasureslib.views;

public interface SeekBarListener {
    void onProgressChanged(float size);
    void onStopTrackingTouch(float size);

}
