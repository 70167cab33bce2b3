/*
 * A bottom bar view showing up to six tool items in equal-width slots and driving a companion
 * SubBottomToolBar. setTools pushes the items array into the slot views; touches go through
 * handleTouch, which updates selection flags, repaints the slots and calls notifyItemState to show
 * the matching sub bar group. setSubBottomToolBar must be called before any touch, unlock or
 * hideSubBar, since those paths use subToolBar directly; only onLayout checks it for null.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.ResourceIds;

public class BottomToolBar extends RelativeLayout {
	private static final String TAG = BottomToolBar.class.getSimpleName();
	/**
	 * Item last activated by handleTouch, or null when none is, in which case the next touch on
	 * any item activates it.
	 */
	ToolItem activeItem;
	public ToolItem unlockItem = new ToolItem(this, ResourceIds.Unlock, Drawables.locked_tab, Drawables.locked_tab_sel, Drawables.locked_tab_sel,
			true, false, new UnlockClickListener(this));
	public ToolItem toolsItem = new ToolItem(this, ResourceIds.Tools, Drawables.tools_tab, Drawables.tools_tab_sel, Drawables.tools_tab_sel,
			true, false, null);
	public ToolItem viewItem = new ToolItem(this, ResourceIds.View, Drawables.view_tab, Drawables.view_tab_sel, Drawables.view_tab_sel, true,
			false, new ViewClickListener(this));
	ToolItem shareItem = new ToolItem(this, ResourceIds.Share, Drawables.share_tab, Drawables.share_tab_sel, Drawables.share_tab_sel,
			true, false, new ShareClickListener(this));
	ToolItem undoItem = new ToolItem(this, ResourceIds.Undo, Drawables.undo_tab, Drawables.undo_tab_sel, Drawables.undo_tab_dis, true,
			true, new UndoClickListener(this));
	ToolItem doneItem = new ToolItem(this, ResourceIds.Done, Drawables.done_tab, Drawables.done_tab_sel, Drawables.done_tab_sel, false,
			false, new DoneClickListener(this));


	/**
	 * Six entries, one per slot, with the last slot empty; slot i shows items[i], and toolsItem is
	 * not among them. Field initializers run before initViews in every constructor, so this array
	 * is ready when setTools first reads it.
	 */
	private ToolItem[] items = validateItems(unlockItem, viewItem, shareItem, undoItem, doneItem, null);
	private final float baseSize = 0;
	private BottomToolBarItemView[] slots = new BottomToolBarItemView[6];
	public float touchX = 0;
	public float barHeight = 0;
	private SubBottomToolBar subToolBar;
	BottomToolCallback listener;
	/**
	 * Number of non-null items from the last setTools; onLayout divides the width by it.
	 */
	public int itemCount = 0;

	public BottomToolBar(Context context) {
		super(context);
		initViews();
	}

	public BottomToolBar(Context context, AttributeSet set) {
		super(context, set);
		initViews();
	}

	public BottomToolBar(Context context, AttributeSet set, int defStyle) {
		super(context, set, defStyle);
		initViews();
	}

	/**
	 * Returns null unless exactly six items are given, matching the slot count.
	 */
	private ToolItem[] validateItems(ToolItem... items) {
		if (items.length != 6) {
			return null;
		}
		return items;
	}

	/**
	 * Inflates the bar layout, then adds the six slot views on top of it and fills them from
	 * items.
	 */
	private void initViews() {
		LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(Layouts.bottom_bar, this, true);
		setBackgroundResource(Drawables.sub_bar_button);

		for (int i = 0; i < slots.length; i++) {
			slots[i] = new BottomToolBarItemView(getContext());
			this.addView(slots[i]);
		}

		setTools(items);

	}

	public void setSubBottomToolBar(SubBottomToolBar subBottomToolBar) {
		this.subToolBar = subBottomToolBar;
	}

	public void setListener(BottomToolCallback listener) {
		this.listener = listener;
	}

	public float getHeightWithoutShadow() {
		return (float) getHeight() * 1;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The width is divided by itemCount as integers before conversion to float: width 1080
		// with 5 items gives 216 px per slot. The sub bar receives the same slot size.
		float itemWidth = getWidth() / itemCount;
		barHeight = getHeight();

		if (subToolBar != null) {
			subToolBar.setSize(itemWidth, barHeight);
		}

		// newCounter always equals i, so each slot keeps its index position and a slot without an
		// item leaves its place blank rather than closing the gap.
		int newCounter = -1;
		for (int i = 0; i < slots.length; i++) {
			newCounter++;
			if (slots[i].item != null) {
				slots[i].layout((int) (newCounter * itemWidth), 0, (int) ((newCounter + 1) * itemWidth), (int) barHeight);
			}
		}
	}

	/**
	 * tools needs at least six entries; each slot takes tools[i], and itemCount counts the slots
	 * that then hold an item.
	 */
	public void setTools(ToolItem[] tools) {
		itemCount = 0;
		for (int i = 0; i < slots.length; i++) {
			slots[i].setToolBarItemData(tools[i]);
			if ((slots[i].item) != null) {
				itemCount++;
			}
		}
	}

	/**
	 * Sets only selectedItem's flag to forcedState and leaves the other flags as they are;
	 * actionOnly items never change their flag.
	 */
	void selectItem(ToolItem selectedItem, boolean forcedState) {
		applySelection(items, selectedItem, forcedState);
		resetAlpha();
	}

	public void applySelection(ToolItem[] tools, ToolItem selectedItem, boolean forcedState) {
		for (int i = 0; i < slots.length; i++) {
			if (tools[i] != null) {
				if ((tools[i]) == selectedItem && tools[i].actionOnly == false) {
					tools[i].selected = forcedState;
				}
				slots[i].setToolBarItemData(tools[i]);
			}
		}
	}

	/**
	 * The exclusive form of applySelection: the matching non-actionOnly item becomes selected and
	 * every other non-null item is cleared.
	 */
	public void selectExclusive(ToolItem[] tools, ToolItem selectedItem) {
		for (int i = 0; i < slots.length; i++) {
			if (tools[i] != null) {
				if ((tools[i]) == selectedItem && tools[i].actionOnly == false) {
					tools[i].selected = true;
				} else {
					tools[i].selected = false;
				}
				slots[i].setToolBarItemData(tools[i]);
			}
		}
	}

	/**
	 * Also forgets activeItem, so the next touch on the item that was active activates it again
	 * instead of toggling it off.
	 */
	public void clearSelection() {
		ToolItem[] tool = items;
		for (int i = 0; i < slots.length; i++) {
			if (tool[i] != null) {
				tool[i].selected = false;
				slots[i].setToolBarItemData(tool[i]);
			}
		}
		activeItem = null;
	}

	public void refresh() {
		setTools(items);
		resetAlpha();
	}

	private void selectItemOnly(ToolItem selectedItem) {
		selectExclusive(items, selectedItem);
		resetAlpha();
	}

	public void resetAlpha() {
		for (int i = 0; i < slots.length - 1; i++) {
			slots[i].setAlpha(1.0f);
		}
	}

	/**
	 * Returns false only when the touch activates an item. Negative coordinates deselect without
	 * notifying. Touching the active item again toggles it off; undo, share and done always
	 * re-activate.
	 */
	boolean handleTouch(MotionEvent event, ToolItem byItem) {
		boolean result = true;

		if ((event.getX() < 0) || (event.getY() < 0)) {
			selectItem(byItem, false);
		} else if (activeItem != byItem || byItem == undoItem || byItem == shareItem || byItem == doneItem) {
			selectItemOnly(byItem);
			notifyItemState(byItem);
			activeItem = byItem;
			result = false;
		} else {
			selectItem(byItem, false);
			notifyItemState(byItem);
			activeItem = null;
		}
		return result;
	}

	/**
	 * Maps the item's state to a sub bar group: a selected unlock item shows group 0, view shows
	 * group 1, tools leaves the sub bar unchanged, and any other selected item or any deselected
	 * item hides it with -1. getTop passes the bar's top edge along.
	 */
	public void notifyItemState(ToolItem byItem) {
		if ((byItem.selected)) {
			if (byItem == unlockItem) {
				subToolBar.showGroup(0, getTop());
			} else {
				if (byItem == toolsItem) {
					// the tools item leaves the sub bar as it is
				} else {
					if (byItem == viewItem) {
						subToolBar.showGroup(1, getTop());
					} else {
						subToolBar.showGroup(-1, getTop());
					}
				}
			}
		} else {
			subToolBar.showGroup(-1, getTop());
		}
	}

	/**
	 * Marks the sub bar's arrow tab selected, resets its tools and copies the tab's title and
	 * icons onto unlockItem; refresh then repaints the slots so the new icons appear.
	 */
	public void applyUnlock() {
		subToolBar.arrowTab.selected = true;
		subToolBar.resetTools();
		unlockItem.updateIcons(subToolBar.arrowTab.title, subToolBar.arrowTab.iconRes, subToolBar.arrowTab.selectedIconRes,
				subToolBar.arrowTab.disabledIconRes);

		refresh();
	}

	/**
	 * Clears every selection and activeItem, then hides any sub bar group.
	 */
	public void hideSubBar() {
		clearSelection();
		subToolBar.showGroup(-1, getTop());
	}
}
