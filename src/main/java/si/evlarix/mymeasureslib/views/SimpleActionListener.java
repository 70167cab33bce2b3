/*
 * Callback for a single parameterless action.
 */
package si.evlarix.mymeasureslib.views;

public interface SimpleActionListener {
    public void onAction();
}
