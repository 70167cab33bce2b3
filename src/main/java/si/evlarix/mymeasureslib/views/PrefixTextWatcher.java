/*
 * Passes the full text of the prefix field to the listener of PrefixSuffixView after every change.
 * Programmatic setText calls count, because TextWatcher fires for them too.
 */
package si.evlarix.mymeasureslib.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the prefix field to the label listener.
 */
class PrefixTextWatcher implements TextWatcher {
	final PrefixSuffixView owner;

	PrefixTextWatcher(PrefixSuffixView owner) {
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
		// With no listener the change is dropped, and nothing is replayed once a listener is set.
		if (owner.listener != null)
			owner.listener.onPrefixChanged(s.toString());
	}
}
