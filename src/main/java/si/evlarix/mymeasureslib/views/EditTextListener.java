/*
 * Label-editing callbacks; EditorActionListener calls onDone on the keyboard's done action.
 */
package si.evlarix.mymeasureslib.views;

public interface EditTextListener {
    void onTextChanged(String text);
    void onDone();
}
