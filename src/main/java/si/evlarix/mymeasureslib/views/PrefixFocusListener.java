/*
 * Reports the prefix field of PrefixSuffixView gaining focus through onPrefixClick. Each time
 * focus comes back to the field, the callback fires again.
 */
package si.evlarix.mymeasureslib.views;

import android.view.View;

class PrefixFocusListener implements View.OnFocusChangeListener {
    final PrefixSuffixView owner;

    PrefixFocusListener(PrefixSuffixView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus notifies the prefix callback. Losing focus or a missing listener does
        // nothing.
        if (hasFocus && owner.listener!=null)
            owner.listener.onPrefixClick();
    }
}
