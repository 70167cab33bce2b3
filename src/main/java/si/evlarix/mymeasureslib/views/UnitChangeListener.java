/*
 * Callback for a unit system choice, delivered as a plain int code.
 */
package si.evlarix.mymeasureslib.views;

public interface UnitChangeListener {
    /**
     * Called with the unit system picked in UnitView: 0 metric, 1 imperial, 2 Chinese, 3 Japanese.
     */
    void onUnitChanged(int value);
}
