/*
 * Confirm and cancel callbacks for deleting an object.
 */
package si.evlarix.mymeasureslib.views;

public interface ObjectDeleteListener {
    public void onConfirm();
    public void onCancel();
}
