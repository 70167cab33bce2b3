package si.evlarix.mymeasureslib.views;

import android.view.View;

class PrefixSuffixSecondFocusListener implements View.OnFocusChangeListener {
    final PrefixSuffixView owner;

    PrefixSuffixSecondFocusListener(PrefixSuffixView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Suffix field: notifies on gaining focus only, and only if a listener is set.
        if (hasFocus && owner.listener != null)
            owner.listener.onSuffixClick();
    }
}
