/*
 * Callbacks that bracket each draw of the magnified view inside a magnifier.
 */
package si.evlarix.mymeasureslib.views;

public interface MagnifierListener {
    public void onBeginDraw();
    public void onEndDraw();
}
