/*
 * Shows one edit-toolbar cell. The toolbar_item layout is inflated once, then setToolBarItemData
 * stores an EditToolBarItem and redraws the label, background, icon, text color, divider and touch
 * listener from it. Each redraw recomputes the item's locked flag from UndoManager and stores it
 * on the item. Selected, unlocked items get the sub-toolbar background and, for most labels, a
 * tinted icon built by tintDrawable.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import si.evlarix.mymeasureslib.Colors;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.ResourceIds;
import si.evlarix.mymeasureslib.undo.UndoManager;

/**
 * One edit toolbar cell rebuilt from an EditToolBarItem. A null item makes it INVISIBLE.
 */
public class EditToolBarItemView extends FrameLayout {

    private TextView textView;
    private ImageView imageView;
    private View divider;
    private View itemView;

    /**
     * Item last passed to setToolBarItemData. Null hides the cell.
     */
    EditToolBarItem item;

    public EditToolBarItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setClickable(true);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added just below, so this frame is the child's only
        // container.
        itemView = inflater.inflate(Layouts.toolbar_item, null, false);
        addView(itemView);

        textView = (TextView) findViewById(Ids.textViewToolBarItem);
        imageView = (ImageView) findViewById(Ids.imageViewToolBarItem);
        divider = findViewById(Ids.divider);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Places the inflated child to fill the cell whenever the bounds change. Unchanged layouts
        // keep the earlier placement.
        if(changed)
            itemView.layout(0, 0, getWidth(), getHeight());
    }


    public void setToolBarItemData(EditToolBarItem item) {
        this.item = item;
        updateView();
    }

    private void updateView() {
        if(item == null) {
            // INVISIBLE keeps the cell's layout space while hiding its old content.
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
            // labelRes is a string resource id, used here and in the label comparison
            // below.
            textView.setText(item.labelRes);
            // Default background, replaced when the item is selected and unlocked.
            setBackgroundColor(getResources().getColor(Colors.menuToolBar));
            // checkEnabled items are locked while nothing can be undone. All others are unlocked.
            // The result is stored on the item.
            if (item.checkEnabled) {
                item.locked = !UndoManager.getInstance().canUndo();
            } else {
                item.locked = false;
            }
            // Locked items only grey the text. This branch does not set the icon.
            if (item.locked) {
                textView.setTextColor(getResources().getColor(Colors.disabled));
            } else {
                if(item.selected){
                    // Replaces the menuToolBar background set above. Unselected and locked items
                    // keep menuToolBar.
                    setBackgroundColor(getResources().getColor(Colors.menuSubToolbar));
                    // The Color, Done and Border labels keep their selected icon untinted. Every
                    // other selected item is tinted. Labels are compared by resolved text, not by
                    // resource id.
                    if(getResources().getString(item.labelRes).equals(getResources().getString(ResourceIds.Color)) ||getResources().getString(item.labelRes).equals(getResources().getString(ResourceIds.Done)) || getResources().getString(item.labelRes).equals(getResources().getString(ResourceIds.Border))){
                        // Loads the plain icon. tintDrawable mutates its own copy, so a tint from
                        // a previous redraw is not shared with this drawable.
                        imageView.setImageDrawable(getResources().getDrawable(item.iconRes));
                    }else{
                        // For example, a selected item whose label matches none of the three gets
                        // its icon filled with selectedSubToolBar.
                        imageView.setImageDrawable(tintDrawable(getResources(), item.iconRes, Colors.selectedSubToolBar));
                    }
                } else
                    imageView.setImageDrawable(getResources().getDrawable(item.iconRes));
                // The text is white for every unlocked item, selected or not.
                textView.setTextColor(getResources().getColor(Colors.white));
            }
            // Items without showDivider have their divider hidden.
            divider.setVisibility(item.showDivider ? VISIBLE : INVISIBLE);
            // Each non-null update replaces the previous item's touch listener with this item's.
            setOnTouchListener(item.touchListener);
        }
    }

    /**
     * mutate() keeps the SRC_IN tint on this drawable instance only. The icon's alpha shape is
     * filled with the tint color.
     */
    public Drawable tintDrawable(Resources resources, int drawable, int tintColor) {
        // Each call loads and mutates a separate instance, so every redraw builds a new tinted
        // drawable.
        Drawable wrap = resources.getDrawable(drawable).mutate();
        // tintColor is a color resource id and is resolved here before it is applied.
        int color = resources.getColor(tintColor);
        wrap.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return wrap;
    }
}
