/*
 * Passes the full text of the EditTextLabelObject field to its listener after every change,
 * including programmatic setText calls.
 */
package si.evlarix.mymeasureslib.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the text box field to the text listener.
 */
class TextChangeListener implements TextWatcher {
	final EditTextLabelObject owner;

	TextChangeListener(EditTextLabelObject owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The whole string is sent each time, so an emptied field reports an empty string, not a
		// deletion range.
		if (owner.listener != null)
			owner.listener.onTextChanged(s.toString());
	}
}
