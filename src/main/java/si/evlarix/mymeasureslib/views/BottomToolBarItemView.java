/*
 * Shows one bottom-toolbar cell. The toolbar_item layout is inflated once, then setToolBarItemData
 * stores a ToolItem and redraws the text, icon, lock colors, divider and touch listener from it.
 * The lock state comes from UndoManager on every redraw and is written back to the item, so the
 * item's locked flag matches the undo stack as of the last update. onLayout keeps the inflated
 * child filling the cell.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import si.evlarix.mymeasureslib.Colors;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.undo.UndoManager;

/**
 * One toolbar cell rebuilt from a ToolItem. A null item makes it INVISIBLE.
 */
public class BottomToolBarItemView extends FrameLayout {

    private TextView textView;
    private ImageView imageView;
    private View divider;
    private View itemView;

    /**
     * Item last passed to setToolBarItemData. Null hides the cell.
     */
    ToolItem item;

    public BottomToolBarItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setClickable(true);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so no parent layout params apply to the layout root. It is
        // added to this frame right after.
        itemView = inflater.inflate(Layouts.toolbar_item, null, false);
        addView(itemView);

        // The ids are looked up through this frame, so they must exist in toolbar_item.
        textView = (TextView) findViewById(Ids.textViewToolBarItem);
        imageView = (ImageView) findViewById(Ids.imageViewToolBarItem);
        divider = findViewById(Ids.divider);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The inflated content is resized only when this view's bounds change.
        if(changed)
            itemView.layout(0, 0, getWidth(), getHeight());
    }


    public void setToolBarItemData(ToolItem item) {
        this.item = item;
        updateView();
    }

    private void updateView() {
        if(item == null) {
            // INVISIBLE keeps the cell's layout space, unlike GONE. The earlier text and icon stay
            // set on the hidden views.
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
            textView.setText(item.text);
            // The base icon is reset on every update, so a pressed icon set earlier does not carry
            // over.
            imageView.setImageResource(item.iconRes);

            // checkEnabled items are locked whenever nothing can be undone. All other items are
            // always unlocked. The result is written back onto the item itself.
            if (item.checkEnabled) {
                item.locked = !UndoManager.getInstance().canUndo();
            } else {
                item.locked = false;
            }
            // Locked items grey both icon and text. Unlocking clears any filter left from a locked
            // state, then may swap in the pressed icon.
            if (item.locked) {
                imageView.setColorFilter(getResources().getColor(Colors.disabled));
                textView.setTextColor(getResources().getColor(Colors.disabled));
            } else {
                imageView.clearColorFilter();
                // For example, a selected, unlocked item ends with pressedIconRes, while an
                // unselected one keeps the iconRes set above.
                if(item.selected)
                    imageView.setImageResource(item.pressedIconRes);
                textView.setTextColor(getResources().getColor(Colors.white));
            }
            divider.setVisibility(item.showDivider ? VISIBLE : INVISIBLE);
            // Each non-null update replaces the previous item's touch listener with this item's.
            setOnTouchListener(item.touchListener);
        }
    }

}
