/*
 * Copies the whole text of the notes field into the owning NotesView after every edit. No listener
 * check applies here.
 */
package si.evlarix.mymeasureslib.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the notes text of the measure in step with the notes field.
 */
class NotesTextWatcher implements TextWatcher {
	final NotesView owner;

	NotesTextWatcher(NotesView owner) {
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
		// The full text is passed each time, not the changed range, so clearing the field passes
		// an empty string.
		owner.setText(s.toString());
	}
}
