/*
 * Renders one sub-toolbar button from a ToolBarItemData. The constructor inflates the item layout
 * and caches its child views. setToolBarItemData stores the data and redraws through updateView,
 * which picks the icon, text colour, background and dividers from the data and attaches its touch
 * listener. Null data hides the button but keeps its space.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import si.evlarix.mymeasureslib.Colors;
import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.undo.UndoManager;

public class ToolBarItemView extends FrameLayout {
    private View itemView, divider, secondDivider;
    private ImageView iconView;
    private TextView textView;

    private ToolBarItemData toolBarItemData;

	public ToolBarItemView(Context context) {
		super(context);
		init();
	}
	
    private void init() {
        setClickable(true);
        setBackgroundResource(Drawables.sub_bar_button);

        final LayoutInflater localLayoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the layout's own root layout params are not applied;
        // addView then assigns default ones.
        itemView = localLayoutInflater.inflate(
                Layouts.sub_toolbar_item, null, false);
        addView(itemView);

        // These lookups run after addView, so they search the inflated item as a child of this
        // view.
        textView = (TextView) findViewById(Ids.textViewToolBarItem);
        iconView = (ImageView) findViewById(Ids.imageViewToolBarItem);
        divider = findViewById(Ids.divider);
        secondDivider = findViewById(Ids.divider2);
    }
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

        if (changed) {
            // Skipped until data is set and the frame has a non-zero size; the item is then
            // stretched to fill the whole frame.
            if (toolBarItemData != null && getWidth() != 0 && getHeight() != 0) {
                itemView.layout(0, 0, getWidth(), getHeight());
            }
        }
	}

    public void setToolBarItemData(ToolBarItemData toolBarItemData) {
        this.toolBarItemData = toolBarItemData;
        updateView();
    }

    private void updateView() {
        if(toolBarItemData == null) {
            // INVISIBLE rather than GONE keeps the slot's space in the toolbar row.
            setVisibility(INVISIBLE);
        }
        else {
            setVisibility(VISIBLE);

            textView.setText(toolBarItemData.title);
            iconView.setImageResource(toolBarItemData.iconRes);

            // An item marked requiresPurchase is disabled whenever the undo manager reports
            // nothing to undo; any other item is always enabled.
            if (toolBarItemData.requiresPurchase) {
                toolBarItemData.disabled = !UndoManager.getInstance().canUndo();
            } else {
                toolBarItemData.disabled = false;
            }

            if (toolBarItemData.disabled) {
                // Replaces the normal icon that was set just above.
                iconView.setImageResource(toolBarItemData.disabledIconRes);
                textView.setTextColor(getResources().getColor(
                        Colors.disabled));
            } else {
                if (toolBarItemData.selected) {
                    setBackgroundColor(getResources().getColor(
                            Colors.selectedSubToolBar));
                } else {
                    setBackgroundResource(Drawables.sub_bar_button);
                }

                textView.setTextColor(getResources().getColor(
                        Colors.white));
            }

            divider.setVisibility(toolBarItemData.showDividers ? View.VISIBLE : View.INVISIBLE);
            secondDivider.setVisibility(toolBarItemData.showDividers ? View.VISIBLE : View.INVISIBLE);

            // Runs for disabled items too, so the data's listener is always attached; a null
            // listener clears any earlier one.
            setOnTouchListener(toolBarItemData.touchListener);
        }
    }
}
