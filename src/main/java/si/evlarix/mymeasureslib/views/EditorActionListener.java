/*
 * Forwards the soft keyboard's done action to the label object's listener, if one is set.
 */
package si.evlarix.mymeasureslib.views;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final EditTextLabelObject labelObject;

    EditorActionListener(EditTextLabelObject labelObject) {
        this.labelObject = labelObject;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event
    ) {
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            if(labelObject.listener != null)
                labelObject.listener.onDone();
        }
        // Returning false leaves the action unhandled, so the platform's default handling for it
        // still runs.
        return false;
    }
}
