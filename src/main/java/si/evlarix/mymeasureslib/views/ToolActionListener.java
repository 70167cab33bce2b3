/*
 * Callbacks from the editing tool views for digit and fraction entry, units, shape, position,
 * flip, color and copy actions.
 */
package si.evlarix.mymeasureslib.views;

public interface ToolActionListener {
    void onAddFraction();
    void onBackspace();
    void onDigitAdded(int digit);
    void onFractionSet(int denominator);
    /**
     * Copies the edited object; may throw CloneNotSupportedException, which callers must catch.
     */
    void onCopySelected(int direction) throws CloneNotSupportedException;
    void onUnitClicked(int unit);
    void onUnitBarSelected(int group);
    void onObjectDataUpdated(int data);
    void onShapeSelected(int shape);
    void onPositionSelected(int position);
    void onFlipSelected();
    void onColorSelected(int color);

}
