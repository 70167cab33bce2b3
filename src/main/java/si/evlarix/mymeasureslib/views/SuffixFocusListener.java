/*
 * Reports the suffix field of PrefixSuffixView gaining focus through onSuffixClick. Refocusing the
 * field fires the callback again.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

class SuffixFocusListener implements View.OnFocusChangeListener {
    final PrefixSuffixView owner;

    SuffixFocusListener(PrefixSuffixView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Suffix field: notifies on gaining focus only, and only if a listener is set.
        if (hasFocus && owner.listener != null)
            owner.listener.onSuffixClick();
    }
}
