/*
 * Builds the main menu as a wrap-content popup from the popup_menu layout and gives each entry its
 * own small click handler. Those handlers read the package-private menuListener field at click
 * time, so setMenuListener can be called after construction and even after the popup is shown. If
 * no listener is ever set, a tap only closes the popup. The two constructor flags only shape the
 * layout: one hides or shows the option-settings entry, and the other changes the list-view
 * entry's label and icon.
 */
package si.evlarix.filemanager.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import si.evlarix.filemanager.DrawableIds;
import si.evlarix.filemanager.ViewIds;
import si.evlarix.filemanager.LayoutIds;

public class MainMenuPopup extends WrapContentPopup {
    private View contentView;
    /**
     * Null until setMenuListener is called; the entry handlers check it on every click.
     */
    MainMenuListener menuListener;

    public MainMenuPopup(Context context, boolean listView, boolean hasSettings) {
        super(LayoutInflater.from(context).inflate(LayoutIds.popup_menu, null));
        contentView = getContentView();
        contentView.findViewById(ViewIds.menu_edit_settings).setOnClickListener(new MainMenuEditListener(this));

        View option = contentView.findViewById(ViewIds.menu_option_settings);

        // The entry keeps its click handler even when hidden; GONE also removes the space it would
        // take in the layout.
        if (!hasSettings) {
            option.setVisibility(View.GONE);
        } else {
            option.setVisibility(View.VISIBLE);
        }

        option.setOnClickListener(new MainMenuOptionsListener(this));

        contentView.findViewById(ViewIds.menu_option_sort).setOnClickListener(new MainMenuSortListener(this));

        option = contentView.findViewById(ViewIds.menu_option_list_view);

        // When listView is true, the entry is relabelled Grid View with the grid icon; when false,
        // the layout's own text and icon stay.
        if (listView) {
            TextView optionTextView = (TextView) option.findViewById(ViewIds.menu_option_list_view_text);
            optionTextView.setText("Grid View");
            ImageView optionImageView = (ImageView) option.findViewById(ViewIds.menu_option_list_view_image);
            optionImageView.setImageResource(DrawableIds.fm_grid_icon);
        }

        option.setOnClickListener(new MainMenuListViewListener(this));
        contentView.findViewById(ViewIds.menu_option_help).setOnClickListener(new MainMenuHelpListener(this));
    }

    /**
     * Can be replaced at any time, because the handlers read the field on each click instead of
     * holding their own copy.
     */
    public void setMenuListener(MainMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
