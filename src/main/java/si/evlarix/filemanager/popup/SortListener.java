/*
 * Sort requests that SortPopup's entry handlers send before the popup repaints.
 */
package si.evlarix.filemanager.popup;

public interface SortListener {

    void onCustomSort();

    void onNameAsc();

    void onNameDesc();

    void onDateAsc();

    void onDateDesc();
}
