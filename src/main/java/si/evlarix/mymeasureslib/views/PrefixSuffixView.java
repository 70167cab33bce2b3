/*
 * Panel with a label and two edit fields for a prefix and a suffix, inflated from a layout into
 * this LinearLayout. Each edit field gets a focus listener and a text watcher built around this
 * view, and the PrefixSuffixListener is kept in a package-visible field. setPanelVisible fills the
 * fields when the panel appears and hides the soft keyboard when it disappears, which needs
 * setActivity to have been called first.
 */
package si.evlarix.mymeasureslib.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;

/**
 * PrefixSuffixView: tekstualni unos prefix/sufiks
 */
public class PrefixSuffixView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = PrefixSuffixView.class.getSimpleName();

    private Context context;
    private Activity activity;

    private TextView textView;
    EditText prefixEdit;
    EditText suffixEdit;

    PrefixSuffixListener listener;

    public PrefixSuffixView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PrefixSuffixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PrefixSuffixView(Context context) {
        super(context);
        init(context);

    }

    private void init(Context context) {
        setClickable(true);

        this.context = context;
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below search inside this panel.
        inflate(getContext(), Layouts.prefix_suffix, this);
        textView = (TextView) this.findViewById(Ids.txtText);
        textView.setOnClickListener(this);
        prefixEdit = this.findViewById(Ids.editPrefix);
        prefixEdit.setOnFocusChangeListener(new PrefixFocusListener(this));
        prefixEdit.addTextChangedListener(new PrefixTextWatcher(this));


        textView.setOnClickListener(this);
        suffixEdit = this.findViewById(Ids.editSuffix);
        suffixEdit.setOnFocusChangeListener(new SuffixFocusListener(this));
        suffixEdit.addTextChangedListener(new SuffixTextWatcher(this));
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Setting the edit texts runs the text watchers attached in init, the same way typing would.
     */
    public void setTexts(String prefix, String suffix, String editTxt) {
        textView.setText(editTxt);
        prefixEdit.setText(prefix);
        suffixEdit.setText(suffix);
        invalidate();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == Ids.editPrefix) {

        } else if (id == Ids.editSuffix) {

        }
    }

    public void setListener(PrefixSuffixListener listener) {
        this.listener = listener;
    }

    /**
     * Only a change between GONE and VISIBLE acts: showing a panel that is already visible keeps
     * the user's edits instead of overwriting them, and an INVISIBLE panel is left as it is in
     * both directions.
     */
    public void setPanelVisible(boolean visible, String prefix, String suffix, String editTxt) {
        if (visible) {
            if (getVisibility() == GONE) {
                setTexts(prefix, suffix, editTxt);
                setVisibility(VISIBLE);
            }
        } else {
            if (getVisibility() == VISIBLE) {
                hideKeyboard();
                setVisibility(GONE);

            }
        }
    }
    /**
     * Skrije programsko tipkovnico, če ima kateri pogled fokus.
     */
    private void hideKeyboard() {
        // The keyboard is hidden through the focused view's window token; when nothing has focus,
        // the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
