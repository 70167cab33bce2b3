/*
 * Builds a full-width sort popup from the popup_sort layout with custom, name and date entries.
 * Each tap goes to a small handler that calls the package-private sortListener and then
 * updateSortViews. updateSortViews repaints from the mode held by FileManagerRegistry, not from
 * anything the popup stores. The entry matching that mode gets the theme's mainStyleColor and the
 * others stay white; the name or date arrow is shown and rotated to mark the direction.
 * setSortListener must be called before any entry is tapped, because the handlers call the
 * listener directly.
 */
package si.evlarix.filemanager.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import si.evlarix.filemanager.AttrIds;
import si.evlarix.filemanager.ViewIds;
import si.evlarix.filemanager.LayoutIds;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.sort.SortMode;

public class SortPopup extends FullWidthPopup {
    @SuppressWarnings("unused")
    private static final String TAG = SortPopup.class.getSimpleName();
    /**
     * Called by the entry handlers on every tap; must be set before the first one.
     */
    SortListener sortListener;
    TextView nameSortText;
    TextView dateSortText;
    TextView customSortText;
    ImageView nameSortImage;
    ImageView dateSortImage;
    /**
     * Text color for the entry that matches the registry's current mode.
     */
    private int selectedColor;
    /**
     * Text color for every entry that does not match the current mode.
     */
    private int defaultColor;
    private View contentView;
    private Context context;

    public SortPopup(Context context) {
        super(LayoutInflater.from(context).inflate(LayoutIds.popup_sort, null));
        this.context = context;

        // Resolves the theme attribute mainStyleColor. getColor falls back to 0, fully
        // transparent, if the theme does not define it.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[]{AttrIds.mainStyleColor});
        this.defaultColor = Color.WHITE;
        this.selectedColor = typedArray.getColor(0, 0);
        // The TypedArray has to be recycled once the color is read; nothing uses it afterwards.
        typedArray.recycle();

        contentView = getContentView();

        View customSort = contentView.findViewById(ViewIds.menu_option_sort_custom);

        View nameSort = contentView.findViewById(ViewIds.menu_option_sort_name);

        View dateSort = contentView.findViewById(ViewIds.menu_option_sort_date);

        // updateSortViews works only on these cached views, so it must not run before these
        // lookups.
        customSortText = (TextView) contentView.findViewById(ViewIds.custom_sort_text);
        nameSortText = (TextView) contentView.findViewById(ViewIds.name_sort_text);
        dateSortText = (TextView) contentView.findViewById(ViewIds.date_sort_text);
        nameSortImage = (ImageView) contentView.findViewById(ViewIds.name_sort_image);
        dateSortImage = (ImageView) contentView.findViewById(ViewIds.date_sort_image);

        customSort.setOnClickListener(new SortCustomListener(this));
        // First paint from the registry's mode, placed after the view lookups it relies on.
        updateSortViews();

        nameSort.setOnClickListener(new SortNameListener(this));

        dateSort.setOnClickListener(new SortDateListener(this));
    }

    public void setSortListener(SortListener sortListener) {
        this.sortListener = sortListener;
    }

    /**
     * Repaints from the registry's mode, setting all three text colors and both arrow visibilities
     * in each case. Ascending animates the arrow to 180 degrees and descending animates it to 0;
     * both angles are absolute, so going from NAME_ASC to NAME_DESC turns the name arrow half a
     * turn back. A hidden arrow keeps its last angle and comes back at that angle.
     */
    public void updateSortViews() {
        SortMode current = FileManagerRegistry.getInstance().getSortMode();
        switch (current) {
            // Custom order has no direction, so both arrows are hidden.
            case CUSTOM:
                customSortText.setTextColor(selectedColor);
                nameSortText.setTextColor(defaultColor);
                dateSortText.setTextColor(defaultColor);
                nameSortImage.setVisibility(View.GONE);
                dateSortImage.setVisibility(View.GONE);
                break;
            case NAME_ASC:
                customSortText.setTextColor(defaultColor);
                nameSortText.setTextColor(selectedColor);
                dateSortText.setTextColor(defaultColor);
                nameSortImage.setVisibility(View.VISIBLE);
                nameSortImage.animate().rotation(180).start();
                dateSortImage.setVisibility(View.GONE);
                break;
            case NAME_DESC:
                customSortText.setTextColor(defaultColor);
                nameSortText.setTextColor(selectedColor);
                dateSortText.setTextColor(defaultColor);
                nameSortImage.setVisibility(View.VISIBLE);
                dateSortImage.setVisibility(View.GONE);
                nameSortImage.animate().rotation(0).start();
                break;
            case DATE_ASC:
                customSortText.setTextColor(defaultColor);
                nameSortText.setTextColor(defaultColor);
                dateSortText.setTextColor(selectedColor);
                nameSortImage.setVisibility(View.GONE);
                dateSortImage.setVisibility(View.VISIBLE);
                dateSortImage.animate().rotation(180).start();
                break;
            case DATE_DESC:
                customSortText.setTextColor(defaultColor);
                nameSortText.setTextColor(defaultColor);
                dateSortText.setTextColor(selectedColor);
                nameSortImage.setVisibility(View.GONE);
                dateSortImage.setVisibility(View.VISIBLE);
                dateSortImage.animate().rotation(0).start();
                break;
        }
    }
}
