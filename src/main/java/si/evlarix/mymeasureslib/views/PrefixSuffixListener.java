/*
 * Callbacks for clicks on, and text changes to, a prefix and a suffix.
 */
package si.evlarix.mymeasureslib.views;

public interface PrefixSuffixListener {
    public void onPrefixClick();
    public void onPrefixChanged(String prefix);
    public void onSuffixClick();
    public void onSuffixChanged(String prefix);
}
