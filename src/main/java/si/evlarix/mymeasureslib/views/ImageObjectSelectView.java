/*
 * Shows a popup with a photo button and a library button, each wired to a click listener that
 * receives this view. toggle makes the popup visible from GONE and otherwise calls hide. hide
 * turns the sub bottom bar back to its arrow tab and copies that tab's title and icons onto the
 * bottom bar's unlock item. setBottomToolBar and setSubBottomToolBar must be called before hide
 * runs on a visible popup, because it uses both directly.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;

public class ImageObjectSelectView extends LinearLayout {
	private static final String TAG = ImageObjectSelectView.class.getSimpleName();
	
	private StateBgButton photoButton, libraryButton;;
	ImageSelectListener listener;
	private float bottomToolBarHeight = 0f;
	private SubBottomToolBar subBottomToolBar;
	private BottomToolBar bottomToolBar;
	
	public ImageObjectSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageObjectSelectView(Context context) {
		super(context);
		init(context);
	}
	
	public ImageObjectSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		setClickable(true);
		// findViewById here requires the inflated layout to contain StateBgButton views with the
		// popup_photo and popup_library ids, or the cast or the listener setup fails.
		inflate(getContext(), Layouts.image_object_select, this);
		
		photoButton = (StateBgButton)findViewById(Ids.popup_photo);
		photoButton.setOnClickListener(new PhotoClickListener(this));
		
		libraryButton = (StateBgButton)findViewById(Ids.popup_library);
		libraryButton.setOnClickListener(new LibraryClickListener(this));
	}
	
	public void setListener(ImageSelectListener listener) {
		this.listener = listener;
	}

	public void setBottomToolBarHeight(float bottomToolBarHeight) {
		this.bottomToolBarHeight = bottomToolBarHeight;
	}
	
	public void setBottomToolBar(BottomToolBar bottomToolBar) {
		this.bottomToolBar = bottomToolBar;
	}
	
	public void setSubBottomToolBar(SubBottomToolBar bottomToolBar) {
		this.subBottomToolBar = bottomToolBar;
	}
	

	public void hide() {
		// Does nothing unless the popup is VISIBLE, so repeated calls reset the bars only once.
		if(this.getVisibility() == View.VISIBLE){
			this.setVisibility(View.GONE);
			subBottomToolBar.imageTab.selected = false;
			subBottomToolBar.arrowTab.selected = true;
			subBottomToolBar.resetTools();
			// The unlock item takes the arrow tab's title and all three icon states, and refresh
			// then redraws the bottom bar.
			bottomToolBar.unlockItem.updateIcons(
					subBottomToolBar.arrowTab.title, 
					subBottomToolBar.arrowTab.iconRes, 
					subBottomToolBar.arrowTab.selectedIconRes, 
					subBottomToolBar.arrowTab.disabledIconRes);
			bottomToolBar.refresh();
			
		}
	}

	/**
	 * GONE leads to VISIBLE. VISIBLE is closed through hide(), which makes it GONE again and puts
	 * the arrow tab back.
	 */
	public void toggle() {
		// An INVISIBLE popup also reaches hide(), which leaves it unchanged because it is not
		// VISIBLE.
		if(this.getVisibility() == View.GONE){
			this.setVisibility(View.VISIBLE);
		}else{
			hide();
		}
	}
}
