/*
 * Callback that receives each new float value.
 */
package si.evlarix.mymeasureslib.views;

public interface ValueListener {
    void onValueChanged(float newValue);
}
