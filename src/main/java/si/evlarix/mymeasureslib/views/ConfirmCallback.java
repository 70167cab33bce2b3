/*
 * Single callback that SaveDialog runs when its OK button is clicked.
 */
package si.evlarix.mymeasureslib.views;

public interface ConfirmCallback {
    void onConfirm();
}
