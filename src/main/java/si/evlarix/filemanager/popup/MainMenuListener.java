/*
 * Callbacks that MainMenuPopup's entry handlers invoke after closing the popup.
 */
package si.evlarix.filemanager.popup;

public interface MainMenuListener {

    void onEditSettings();

    void onOptionSettings();

    void onListViewChanged();

    void onHelp();

    void onSort();
}
