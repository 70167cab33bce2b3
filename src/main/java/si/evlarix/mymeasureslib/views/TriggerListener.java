/*
 * Callback fired when a trigger occurs.
 */
package si.evlarix.mymeasureslib.views;

public interface TriggerListener {
    public void onTrigger();
}
