/*
 * A clickable layout wrapping an inflated EditText, shown and hidden together with the soft
 * keyboard. Text changes and editor actions go to TextChangeListener and EditorActionListener,
 * each given this object. setActivity must be called before setTextVisible changes visibility,
 * because both keyboard calls go through that activity.
 */
package si.evlarix.mymeasureslib.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;

public class EditTextLabelObject extends LinearLayout {
	private static final String TAG = EditTextLabelObject.class.getSimpleName();
	private Context context;
	private Activity activity;
	EditText editText;
	EditTextListener listener;

	public EditTextLabelObject(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		initView(context);
	}

	public EditTextLabelObject(Context context, AttributeSet set) {
		super(context, set);
		initView(context);
	}

	public EditTextLabelObject(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * findViewById finds the field only after inflate has attached the layout to this view.
	 */
	private void initView(Context context) {
		setClickable(true);
		this.context = context;
		inflate(getContext(), Layouts.edit_box_label_object, this);

		editText = (EditText) findViewById(Ids.editText);
		editText.addTextChangedListener(new TextChangeListener(this));
		editText.setOnEditorActionListener(new EditorActionListener(this));
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setDefaultValues(String text) {
		editText.setText(text);
		this.invalidate();
	}

	public void setListener(EditTextListener listener) {
		this.listener = listener;
	}

	/**
	 * Acts only on a real change: showing from GONE loads the text, focuses the field and opens
	 * the keyboard, and hiding from VISIBLE closes the keyboard first. An INVISIBLE view is left
	 * alone in both cases.
	 */
	public void setTextVisible(boolean visibility, String text) {
		if (visibility) {
			if (getVisibility() == View.GONE) {
				setDefaultValues(text);
				setVisibility(View.VISIBLE);
				// Focus comes first because showKeyboard only proceeds when the activity reports a
				// focused view.
				editText.requestFocus();
				showKeyboard();
			}
		} else {
			if (getVisibility() == View.VISIBLE) {
				hideKeyboard();
				setVisibility(View.GONE);
			}
		}
	}

	private void showKeyboard() {
		if (activity.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Uses the window token of whichever view has focus; with no focused view nothing happens.
	 */
	private void hideKeyboard() {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
