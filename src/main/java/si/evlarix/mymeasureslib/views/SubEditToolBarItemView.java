/*
 * Renders one cell of the sub edit toolbar from a ToolBarItem. The constructor inflates the cell
 * layout once and keeps its text, icon and two divider views. setToolBarItemData stores the item,
 * and updateView rewrites the background, icon tint, text size and gravity, dividers and touch
 * listener. The icon choice reads the static SubEditToolBar.currentGroup and currentSubGroup, so
 * these must hold their new values before the data call. Otherwise the tint matches the old group.
 * onLayout stretches the inflated child to the full cell on every pass.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import si.evlarix.mymeasureslib.Colors;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;

/**
 * One toolbar cell rebuilt from a ToolBarItem on each setToolBarItemData call. A null item makes
 * the cell INVISIBLE, so it keeps its space in the row.
 */
public class SubEditToolBarItemView  extends FrameLayout {

    private TextView textView;
    private ImageView imageView;
    private View divider;
    private View divider2;
    /**
     * Root of the inflated layout; it is the only direct child, and onLayout sizes it.
     */
    private View itemView;

    /**
     * Last item passed to setToolBarItemData; it may be null.
     */
    ToolBarItem item;

    /**
     * Only the Context constructor exists, so this cell can be created in code but not inflated
     * from XML.
     */
    public SubEditToolBarItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Being clickable makes the default onTouchEvent consume the gesture, so touches don't
        // reach views behind the cell when no item listener is set.
        setClickable(true);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are dropped. onLayout stretches it
        // to fill this view instead.
        itemView = inflater.inflate(Layouts.sub_toolbar_item, null, false);
        addView(itemView);

        // findViewById searches this view's children, so these lookups must come after addView, or
        // they return null.
        textView = (TextView) findViewById(Ids.textViewToolBarItem);
        imageView = (ImageView) findViewById(Ids.imageViewToolBarItem);
        divider = findViewById(Ids.divider);
        divider2 = findViewById(Ids.divider2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The FrameLayout pass runs first; the explicit layout call then replaces whatever bounds
        // the child got from its own params.
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout pass, not only when the bounds change.
        itemView.layout(0, 0, getWidth(), getHeight());
    }


    /**
     * The item is kept by reference, so later changes to its fields show only after this method is
     * called again. As a view update, it belongs on the UI thread.
     */
    public void setToolBarItemData(ToolBarItem item) {
        this.item = item;
        updateView();
    }

    private void updateView() {
        if(item == null) {
            // Only visibility changes on this branch; the earlier icon, text and touch listener
            // stay set, though an INVISIBLE view gets no touch events.
            setVisibility(View.INVISIBLE);
        } else {
            // The dot key hides once the value has all its parts, backspace while it is empty.
            setVisibility(item.visible ? View.VISIBLE : View.INVISIBLE);
            // Default background. The selected branch below overwrites it.
            setBackgroundColor(getResources().getColor(Colors.menuSubToolbar));
            // A selected item gets the highlight background and its plain icon. Unselected icons
            // stay plain in group 1, or with no group (-1) unless the subgroup is 3. In every
            // other case they are tinted with the selection color.
            if(item.selected){
                // The highlight color replaces the default one set just above.
                setBackgroundColor(getResources().getColor(Colors.menuToolbarSel));
                imageView.setImageDrawable(getResources().getDrawable(item.iconRes));
            }else if(SubEditToolBar.currentGroup == 1 || (SubEditToolBar.currentGroup == -1 && SubEditToolBar.currentSubGroup != 3)){
                imageView.setImageDrawable(getResources().getDrawable(item.iconRes));
            }else{
                // A freshly mutated drawable is built on every update, so the tint never leaks to
                // other users of the same icon resource.
                imageView.setImageDrawable(tintDrawable(getResources(), item.iconRes, Colors.menuToolbarSel));
            }

            // The label is set from its resource id even when the text will be hidden, so labelRes
            // must name a real string resource, or setText throws.
            textView.setText(item.labelRes);
            // hasIcon and hasText choose which children show. With both, the text sits
            // bottom-centre under the icon at the layout's size 11. Text alone is centred at size
            // 25.
            if (item.hasIcon && item.hasText) {
                textView.setVisibility(VISIBLE);
                imageView.setVisibility(VISIBLE);
                // The float overload of setTextSize uses sp, so 11 and 25 scale with the user's
                // font size setting.
                textView.setTextSize(11);
                // The cast relies on the text view's parent in the inflated layout being a
                // FrameLayout; another parent type would throw ClassCastException.
                FrameLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
                textView.setLayoutParams(params);
            } else if(item.hasIcon && !item.hasText) {
                // The icon-only branch does not reset text size or gravity; these matter only
                // while the text is visible.
                textView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
            } else if(!item.hasIcon && item.hasText) {
                textView.setVisibility(VISIBLE);
                imageView.setVisibility(GONE);
                textView.setTextSize(25);
                FrameLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
                params.gravity = Gravity.CENTER;
                textView.setLayoutParams(params);
            } else if(!item.hasIcon && !item.hasText) {
                // With neither child shown, the background and dividers still draw, so the cell
                // stays a coloured slot.
                textView.setVisibility(GONE);
                imageView.setVisibility(GONE);
            }


            // White is reapplied on every update, whatever the selection state.
            textView.setTextColor( getResources().getColor(Colors.white));

            // Both dividers follow the one showDivider flag and never differ.
            divider.setVisibility(item.showDivider ? VISIBLE : INVISIBLE);
            divider2.setVisibility(item.showDivider ? VISIBLE : INVISIBLE);
            // The item's own listener takes over touches. A null listener clears any earlier one.
            setOnTouchListener(item.touchListener);
        }
    }

    /**
     * mutate() gives this drawable its own state, so the filter does not recolor other users of
     * the same resource. SRC_IN keeps the icon's alpha shape and fills it with the tint color.
     */
    public Drawable tintDrawable(Resources resources, int drawable, int tintColor) {
        Drawable wrap = resources.getDrawable(drawable).mutate();
        // tintColor is a colour resource id, not an ARGB value; getColor turns it into the packed
        // colour that the filter needs.
        int color = resources.getColor(tintColor);
        wrap.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return wrap;
    }
}
