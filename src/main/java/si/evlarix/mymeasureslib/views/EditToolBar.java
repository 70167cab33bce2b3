/*
 * Runs a bottom edit bar of six fixed slot views whose tab set depends on the type of the shape
 * being edited: type 0 uses barItems, 1 photoBarItems, 2 fontBarItems and 3 imageBarItems.
 * setObjectData and setSubEditToolBar must both be called before showing or touching the bar,
 * because most methods read objectData.getType() and setVisible, updateItems and hideAndReset call
 * subEditToolBar directly. A tap flips the selected flags in the current array and pushes them
 * into the slot views. notifyItemClicked then turns the selected item into a group number for
 * subEditToolBar.showGroup, where -1 closes the panel. Item objects are shared between arrays
 * (shapeItem, colorItem and doneItem appear in all four), so their selected flags carry over when
 * the array changes.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.ResourceIds;
import si.evlarix.mymeasureslib.MeasureActivity;
import si.evlarix.mymeasureslib.shapes.MeasureShape;

public class EditToolBar extends RelativeLayout{
	private static final String TAG = EditToolBar.class.getSimpleName();
	
	
	public MeasureShape objectData;
	public MeasureShape startObjectData;
	SubEditToolBar subEditToolBar;
	private final float defaultSize = 0f;
	public EditToolCallback listener;
	/**
	 * Every item array must have exactly six entries to match these slots, with null marking an
	 * empty slot.
	 */
	private EditToolBarItemView[] toolViews = new EditToolBarItemView[6];
	
	public float contentHeight = 0.0f;
	private float viewHeight = 0f;
	private float viewWidth = 0f;
	/**
	 * These items are built by the field initializers, which run after super(...) and before
	 * initViews, so the arrays below already exist when initViews calls setTools(barItems).
	 */
	public EditToolBarItem shapeItem = new EditToolBarItem(this, ResourceIds.Shape, 
			Drawables.shape_tab, 
			Drawables.shape_tab_sel, 
			Drawables.shape_tab_sel, 
			true, false, 
			new ShapeClickListener(this));
	public EditToolBarItem fontItem = new EditToolBarItem(this, ResourceIds.Font, 
			Drawables.font_tab, 
			Drawables.font_tab_sel, 
			Drawables.font_tab_sel, 
			true, false, 
			new FontClickListener(this));
	public EditToolBarItem imageItem = new EditToolBarItem(this, ResourceIds.Image, 
			Drawables.image_tab2_sel, 
			Drawables.image_tab2_sel, 
			Drawables.image_tab2_sel, 
			true, false, 
			new ImageClickListener(this));
	public EditToolBarItem colorItem = new EditToolBarItem(this, ResourceIds.Color, 
			Drawables.color_red, 
			Drawables.color_red, 
			Drawables.color_red, 
			true, false, 
			new ColorClickListener(this));
	public EditToolBarItem textItem = new EditToolBarItem(this, ResourceIds.Text, 
			Drawables.special_text_tab, 
			Drawables.special_text_tab_sel, 
			Drawables.special_text_tab_sel, 
			true, false, 
			new TextClickListener(this));
	public EditToolBarItem unitItem = new EditToolBarItem(this, ResourceIds.Unit, 
			Drawables.unit1, 
			Drawables.unit1_sel, 
			Drawables.unit1_sel, 
			true, false, 
			new UnitClickListener(this));
	public EditToolBarItem toolsItem = new EditToolBarItem(this, ResourceIds.Tools, 
			Drawables.slice_tab, 
			Drawables.slice_tab_sel, 
			Drawables.slice_tab_sel, 
			true, false, 
			new ToolsClickListener(this));					
	/**
	 * notifyItemClicked maps no group to doneItem, so it always leads to showGroup with -1.
	 */
	EditToolBarItem doneItem = new EditToolBarItem(this, ResourceIds.Done, Drawables.done_tab, Drawables.done_tab_sel, Drawables.done_tab_sel, true, false, new EditDoneClickListener(this));
	
	public int visibleItemCount = 0;
	/**
	 * toItemArray returns the varargs array only when exactly six items are passed, and null
	 * otherwise; trailing nulls leave the right-hand slots empty.
	 */
	private EditToolBarItem[] barItems = toItemArray(shapeItem, colorItem, textItem, unitItem, toolsItem, doneItem);
	private EditToolBarItem[] photoBarItems = toItemArray(shapeItem, colorItem, textItem, unitItem, doneItem, null);
	
	private EditToolBarItem[] fontBarItems = toItemArray(shapeItem, fontItem, colorItem, doneItem, null, null);

	private EditToolBarItem[] imageBarItems = toItemArray(imageItem, colorItem, shapeItem, doneItem, null, null);
	
	EditToolBarItem selectedItem;
	
	private EditToolBarItem[] toItemArray(EditToolBarItem... items) {
		if (items.length == 6) {
			return items;
		} else {
			return null;
		}
	}

	

	public EditToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public EditToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public EditToolBar(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Inflates bottom_bar into this view, starts INVISIBLE, adds six slot views and loads
	 * barItems, so visibleItemCount starts at 6.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) 
		getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(Layouts.bottom_bar, this, true);
		setBackgroundResource(Drawables.sub_bar_button);
		
		setVisibility(View.INVISIBLE);
		//BOTTOM BAR
		for (int i = 0; i < toolViews.length; i++) {
			toolViews[i] = new EditToolBarItemView(getContext());
			addView(toolViews[i]);
		}
		setTools(barItems);
	}

	public void setSubEditToolBar(SubEditToolBar subEditToolBar){
		this.subEditToolBar = subEditToolBar;
	}
	
	/**
	 * Keeps the live shape and a duplicate as the starting snapshot; if duplicate throws
	 * CloneNotSupportedException, objectData still changes but startObjectData keeps its previous
	 * value.
	 */
	public void setObjectData(MeasureShape data) {
		try {
			this.objectData = data;
			this.startObjectData = data.duplicate();
		} catch (CloneNotSupportedException e) {}
	}
	
	/**
	 * Stores a duplicate rather than the passed reference, so later edits to the argument leave
	 * the snapshot unchanged.
	 */
	public void setStartObjectData(MeasureShape startObjectData) {
		try {
			this.startObjectData = startObjectData.duplicate();
		} catch (CloneNotSupportedException e) {}
	}
	
	public MeasureShape getObjectData() {
		return objectData;
	}
	
	public MeasureShape getStartObjectData() {
		return startObjectData;
	}
	
	public void setListener(EditToolCallback listener){
		this.listener = listener;
	}
	
	public float getHeightWithoutShadow(){
		return this.getHeight() * 1.0f;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Slot width comes from viewWidth set in setSize, not from the measured width: viewWidth
		// 600 with 5 visible items gives w 120, so slot 2 spans 240 to 360. Because index advances
		// for every slot and nulls sit only at the end of each array, the visible slots stay
		// packed from the left.
		float w = viewWidth / visibleItemCount;
		float h = viewHeight;
		contentHeight = h;
		int index = -1;
		for (int i = 0; i < toolViews.length; i++) {
			index++;
			if (toolViews[i].item != null) {
				toolViews[i].layout((int)(index * w), 0, 
						(int)((index + 1) * w), (int)contentHeight);
			}
		}
	}
	
	/**
	 * allItems needs at least six entries; for example, photoBarItems leaves one null, so
	 * visibleItemCount becomes 5.
	 */
	public void setTools(EditToolBarItem[] allItems) {
		visibleItemCount = 0;
		for (int i = 0; i < toolViews.length; i++) {
			toolViews[i].setToolBarItemData(allItems[i]);
			if (toolViews[i].item != null) visibleItemCount++;
		}
	}
	
	/**
	 * Selection goes to the array for the current shape type; any other type changes no flags and
	 * only resets alpha.
	 */
	private void applyItemSelection(EditToolBarItem item) {
		if (objectData.getType() == 0) {
			selectItem(barItems, item);
			
		} else if(objectData.getType() == 1){
			selectItem(photoBarItems, item);
		} else if(objectData.getType() == 2){
			selectItem(fontBarItems, item);
		} else if(objectData.getType() == 3){
			selectItem(imageBarItems, item);
		}
		resetItemAlpha();
	}
	
	/**
	 * Only the matching unlocked item gets the new flag and the other flags stay as they were; all
	 * six entries, nulls included, are then pushed into the slots.
	 */
	public void updateToolsWithState(EditToolBarItem[] allItems, EditToolBarItem selectedItem, boolean selected) {
		for (int i = 0; i < toolViews.length; i++) {
			if(allItems[i] == selectedItem && !allItems[i].locked){
				allItems[i].selected = selected;
			}
			toolViews[i].setToolBarItemData(allItems[i]);
		}
	}
	
	/**
	 * Makes selection exclusive: the matching item turns on unless it is locked, and every other
	 * non-null item turns off.
	 */
	public void selectItem(EditToolBarItem[] allItems, EditToolBarItem selectedItem) {
		for (int i = 0; i < toolViews.length; i++) {
			if (allItems[i] != null) {
				if(allItems[i] == selectedItem && !allItems[i].locked){
					allItems[i].selected = true;
				} else {
					allItems[i].selected = false;
				}
				toolViews[i].setToolBarItemData(allItems[i]);
			}
		}
	}
	
	/**
	 * selectedItem is cleared even when the type matches no array and no flags change.
	 */
	public void clearSelection() {
		EditToolBarItem[] allItems = null;
		if (objectData.getType() == 0) {
			allItems = barItems;
		} else if(objectData.getType() == 1){
			allItems = photoBarItems;
		} else if(objectData.getType() == 2){
			allItems = fontBarItems;
		} else if(objectData.getType() == 3){
			allItems = imageBarItems;
		}
		if (allItems != null) {
			for (int i = 0; i < toolViews.length; i++) {
				if (allItems[i] != null) {
					allItems[i].selected = false;
					toolViews[i].setToolBarItemData(allItems[i]);
				}
			}
		}
		selectedItem = null;
	}
	
	/**
	 *  ITEM CONTROLS
	 *  
	 *  */

	public void selectTab(int tabIndex) {
		// Only indices 0, 1 and 3 map to items; any other index, including 2, falls back to
		// shapeItem.
		EditToolBarItem item = shapeItem;
		if(tabIndex == 0){
			item = shapeItem;
		}else if(tabIndex == 1){
			item = colorItem;
		}else if(tabIndex == 3){
			item = unitItem;
		}
		applyItemSelection(item);	
		notifyItemClicked(item, -1);
		selectedItem = item;
	}
	
	public void resetItemAlpha() {
		// The loop stops one short, so alpha is restored on the first five slots and the sixth is
		// left as it is.
		for (int i = 0; i < toolViews.length - 1; i++) {
			toolViews[i].setAlpha(1.0f);
		}
	}
	
	/**
	 * A touch with a negative coordinate deselects without notifying. Done only clears
	 * selectedItem. Tapping the selected item again deselects it, closes its panel, and the sub bar
	 * gets group -1.
	 * Returns true only when an item was deselected.
	 */
	boolean handleTouch(MotionEvent event, EditToolBarItem touchedItem) {
		boolean needsRedraw = false;
		// This branch clears only the touched item's flag (unless it is locked) and leaves
		// selectedItem as it was.
		if ((event.getX() < 0) || (event.getY() < 0)) {
			refreshItem(touchedItem, false);
			needsRedraw = true;
		} else {
			if (touchedItem == doneItem) {
				selectedItem = null;
			} else {
				if (selectedItem == touchedItem) {
					refreshItem(touchedItem, false);
					// The panel the tab opened closes with it, before the first set comes back.
					if (listener != null)
						listener.onStyleTool();
					notifyItemClicked(touchedItem, -1);
					selectedItem = null;
					needsRedraw = true;
				} else {
					// The newly touched item becomes the only selected one, so the notify call
					// that follows sees selected true and opens its group.
					applyItemSelection(touchedItem);
					notifyItemClicked(touchedItem, -1);
					selectedItem = touchedItem;
				}
			}
		}
		return needsRedraw;
	}
	
	/**
	 * 
	 * Show or hide the edit tool bar
	 * 
	 * @param isVisible is shown
	 */
	public void setVisible(boolean isVisible) {
		if (isVisible) {
			// Icons and the item array are refreshed from objectData before the clear, so the sub
			// bar shown with group -1 matches the current shape.
			updateItems();
			clearSelection();
			this.setVisibility(View.VISIBLE);
			subEditToolBar.showGroup(objectData.getType(), -1, getBottom(), -1);
			// ShowDoneRunnable is run on this view's message queue 600 ms later.
			postDelayed(new ShowDoneRunnable(this), 600L);
		} else {
			// Hiding clears the selection and the sub bar, asks MeasureActivity to redraw, and
			// only then tells the listener.
			this.setVisibility(View.INVISIBLE);
			hideAndReset();
			resetHelper();
			if (listener != null) {
				listener.onHidden();
			}
		}
	}
	
	public void updateItems() {
		// Icons for the shape, colour and unit tabs are copied from the sub bar's item for the
		// shape's label mode, colour scheme and unit. Only the colour tab passes its own id; the
		// other two pass -1.
		int labelType = objectData.getLabelMode();
		ToolBarItem shItem = subEditToolBar.getShapeItem(labelType);
		shapeItem.updateIcons(-1, 
				shItem.iconRes, 
				shItem.selectedIconRes, 
				shItem.selectedIconRes);
		
		int colorType = objectData.getColorScheme();
		ToolBarItem clItem = subEditToolBar.getColorItem(colorType);
		colorItem.updateIcons(ResourceIds.Color, 
				clItem.iconRes, 
				clItem.selectedIconRes, 
				clItem.selectedIconRes);
		
		int unitType = objectData.getUnit();
		ToolBarItem utItem = subEditToolBar.getUnitItem(unitType);
		unitItem.updateIcons(-1, 
				utItem.iconRes, 
				utItem.selectedIconRes, 
				utItem.selectedIconRes);
		
		// After the icons, the slot set is reloaded for the type, so a type change between edits
		// switches the visible tabs.
		if (objectData.getType() == 0) {
			setTools(barItems);
		} else if(objectData.getType() == 1){
			setTools(photoBarItems);
		} else if(objectData.getType() == 2){
			setTools(fontBarItems);
		}else if(objectData.getType() == 3){
			setTools(imageBarItems);
		}
	}
	
	private void resetHelper() {
		MeasureActivity.redraw();
	}

	public boolean getEditToolVisibility() {
		// Only VISIBLE counts as shown; both GONE and INVISIBLE return false.
		boolean shown = false;
		if(this.getVisibility() == View.VISIBLE){
			shown = true;
		} else if(this.getVisibility() == View.INVISIBLE){
			shown = false;
		}
		return shown;
	}
	
	/**
	 * Does nothing without a sub bar. A selected item maps to a group in the order shape 0, colour
	 * 1, text 2, unit 3, tools 4, font 5, image 6; any other item, or an unselected one, gives -1.
	 * itemIndex is passed through unchanged, and callers here pass -1.
	 */
	public void notifyItemClicked(EditToolBarItem item, int itemIndex) {
		if(subEditToolBar != null){
			if (item.selected) {
				if (item == shapeItem) {
					subEditToolBar.showGroup(
							objectData.getType(), 
							0, getBottom(), itemIndex);
				} else if (item == colorItem) {
					subEditToolBar.showGroup(
							objectData.getType(), 
							1, getBottom(), itemIndex);
				} else if (item == textItem) {
					subEditToolBar.showGroup(
							objectData.getType(), 
							2, getBottom(), itemIndex);
				} else if (item == unitItem) {
					subEditToolBar.showGroup(
							objectData.getType(), 
							3, getBottom(), itemIndex);
				} else if (item == toolsItem) {
					subEditToolBar.showGroup(
							objectData.getType(), 
							4, getBottom(), itemIndex);
				}else if (item == fontItem) {
					subEditToolBar.showGroup(
							objectData.getType(), 
							5, getBottom(), itemIndex);
				}else if (item == imageItem) {
					subEditToolBar.showGroup(
							objectData.getType(), 
							6, getBottom(), itemIndex);
				} else {
					subEditToolBar.showGroup(
							objectData.getType(), 
							-1, getBottom(), itemIndex);
				}
			} else {
				subEditToolBar.showGroup(
						objectData.getType(), 
						-1, getBottom(), itemIndex);
			}
		}
	}

	/**
	 * Same type dispatch as applyItemSelection, but it sets a single item's flag instead of
	 * enforcing exclusive selection.
	 */
	void refreshItem(EditToolBarItem item, boolean selected) {
		if (objectData.getType() == 0) {
			updateToolsWithState(barItems, item, selected);
		} else if(objectData.getType() == 1){
			updateToolsWithState(photoBarItems, item, selected);
		} else if(objectData.getType() == 2){
			updateToolsWithState(fontBarItems, item, selected);
		} else if(objectData.getType() == 3){
			updateToolsWithState(imageBarItems, item, selected);
		}
		resetItemAlpha();
	}

	public void hideAndReset() {
		clearSelection();
		// Calls subEditToolBar directly, so this needs setSubEditToolBar to have been called
		// first.
		subEditToolBar.hide();
		
	}
	
	/**
	 * onLayout reads these stored sizes. The layout params truncate both floats to int, for
	 * example 120.7 becomes 120.
	 */
	public void setSize(float height, float width){
		this.viewHeight = height;
		this.viewWidth = width;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) height);
		this.setLayoutParams(params);
	}
	
	public float getViewHeight() {
		return viewHeight;
	}
	
	public float getViewWidth() {
		return viewWidth;
	}
}
