/*
 * Fragment that holds the activity's top bar and switches it between view, edit, rename and menu
 * states. It does this by showing, hiding and animating child views looked up by id in its
 * inflated layout. Every click handled by the fragment goes first to the hosting activity through
 * the callback captured in onAttach, and edit and done clicks then also switch the local edit
 * mode. The editMode and basketRemoved flags decide which views each later transition restores.
 * onCreateView must run before the other methods, which all read views from rootView.
 */
package si.evlarix.filemanager;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import si.evlarix.appbook.AppBookIcon;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileEntry;
import si.evlarix.filemanager.model.FolderElement;
import si.evlarix.filemanager.model.Utils;

/**
 * The Top bar that contains various actions the user can invoke. It also can
 * display the title.
 */
public class TopBarFragment extends Fragment implements View.OnClickListener {
	
	@SuppressWarnings("unused")
	private static final String TAG = TopBarFragment.class.getSimpleName();
	
	private AppBookIcon appBookIcon;

	/**
	 * Returns null until onCreateView has inflated the layout.
	 */
	public View getRootView() {
		return rootView;
	}

	private View rootView;
	private TextView titleView;
	/**
	 * Holds the last value given to setEditMode, and setRenameMode reads it to choose which layout
	 * to hide and restore.
	 */
	private boolean editMode;
	/**
	 * Set only by removeBasket and never cleared, so once it is true every transition leaves the
	 * basket hidden.
	 */
	private boolean basketRemoved = false;
	
	/**
	 * The hosting activity, set in onAttach; onClick and onRenameMode forward view ids to it.
	 */
	FileOperationCallback listener;


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			this.listener = (FileOperationCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnEditButtonPressedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(LayoutIds.topbar, container, false);
		rootView.findViewById(ViewIds.topbar_editBtn).setOnClickListener(this);
		rootView.findViewById(ViewIds.topbar_doneBtn).setOnClickListener(this);
		rootView.findViewById(ViewIds.topbar_cancelBtn).setOnClickListener(this);
		rootView.findViewById(ViewIds.topbar_menuBtn).setOnClickListener(this);
		titleView = (TextView) rootView.findViewById(ViewIds.topbar_title);
		
		// The merge, duplicate, trash and share buttons start disabled at 30% opacity. Merge is
		// also removed from the layout where Utils reports it unsupported.
		rootView.findViewById(ViewIds.topbar_merge).setEnabled(false);
		rootView.findViewById(ViewIds.topbar_merge).setAlpha(0.3f);
		if( Utils.isMergeSupported() ) {
			rootView.findViewById(ViewIds.topbar_merge).setVisibility(View.VISIBLE);
			
		} else {
			rootView.findViewById(ViewIds.topbar_merge).setVisibility(View.GONE);
		}
		rootView.findViewById(ViewIds.topbar_duplicate).setEnabled(false);
		rootView.findViewById(ViewIds.topbar_duplicate).setAlpha(0.3f);
		
		rootView.findViewById(ViewIds.topbar_trash).setEnabled(false);
		rootView.findViewById(ViewIds.topbar_trash).setAlpha(0.3f);
		
		rootView.findViewById(ViewIds.topbar_share).setEnabled(false);
		rootView.findViewById(ViewIds.topbar_share).setAlpha(0.3f);
		
		appBookIcon = (AppBookIcon) rootView.findViewById(ViewIds.topbar_appbook);
		appBookIcon.setOnClickListener(new AppBookClickListener(this));
		return rootView;
	}
	
	
	public void setTitle(String title) {
		// Throws NullPointerException if called before onCreateView has set titleView.
		titleView.setText(title);
	}
	
	public boolean isBasketRemoved() {
		return basketRemoved;
	}
	
	public void removeBasket() {
		// The flag is set before hiding the view so that every later transition skips the basket.
		basketRemoved = true;
		rootView.findViewById(ViewIds.topbar_basket).setVisibility(View.GONE);
	}

	/**
	 * Animates the topbar for opening the menu (animation out), and for closing
	 * the menu (animation in)
	 * 
	 * @param animateOut
	 *            whether to hide or show the elements in the topbar
	 */
	public void animateMenuMode(boolean animateOut) {
		// Opening hides the wrapper, add button, basket and title at once and fades the cancel
		// button in over 500 ms. Closing hides cancel at once and fades the others back in over
		// 500 ms.
		View wrapper = rootView.findViewById(ViewIds.topbar_menu_wrapper);
		final View addBtn = rootView.findViewById(ViewIds.topbar_add);
		final View basket = rootView.findViewById(ViewIds.topbar_basket);
		final View cancelBtn = rootView.findViewById(ViewIds.topbar_cancelBtn);
		final View title = rootView.findViewById(ViewIds.topbar_title);
		if (animateOut) {
			wrapper.setVisibility(View.GONE);
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setAlpha(0f);
			cancelBtn.animate().alpha(1f).setDuration(500).start();
			addBtn.setVisibility(View.GONE);
			// Once removeBasket has run, the basket is left as it is.
			if (!basketRemoved) basket.setVisibility(View.GONE);
			title.setVisibility(View.GONE);
		} else {
			// Alpha is set to 0 before the view is made visible, so the fade starts from fully
			// transparent instead of flashing at full opacity.
			wrapper.setAlpha(0f);
			wrapper.setVisibility(View.VISIBLE);
			wrapper.animate().setDuration(500).alpha(1f).start();
			cancelBtn.setVisibility(View.GONE);
			addBtn.setAlpha(0f);
			addBtn.setVisibility(View.VISIBLE);
			if (!basketRemoved) {
				basket.setVisibility(View.VISIBLE);
			}
			addBtn.animate().setDuration(500).alpha(1f).start();
			// The basket's alpha is not set to 0 first, so this fade is only visible if the basket
			// was below full opacity.
			if (!basketRemoved) basket.animate().setDuration(500).alpha(1f).start();
			title.setAlpha(0f);
			title.setVisibility(View.VISIBLE);
			title.animate().setDuration(500).alpha(1f).start();
		}
	}

	/**
	 * Swaps the current bar for the rename bar and back. The rename title names a file or folder
	 * from the element's type; null or any other type leaves the previous text. In edit mode the
	 * edit layout, done button and basket are swapped; in view mode the menu wrapper and view
	 * layout are. Leaving rename mode from view mode also shows the basket, though entering did
	 * not hide it.
	 */
	public void setRenameMode(boolean open, FileElement element) {
		if (open) {
			if (element instanceof FileEntry) {
				((TextView) rootView.findViewById(ViewIds.topbar_rename_title))
				.setText(getString(StringRes.Rename_File));
				
			} else if (element instanceof FolderElement) {
				((TextView) rootView.findViewById(ViewIds.topbar_rename_title))
				.setText(getString(StringRes.Rename_Folder));
			}
			if (editMode) {
				rootView.findViewById(ViewIds.topbar_editmode).setVisibility(View.GONE);
				
				rootView.findViewById(ViewIds.topbar_doneBtn).setVisibility(View.GONE);
				if (!basketRemoved) rootView.findViewById(ViewIds.topbar_basket).setVisibility(View.GONE);

			} else {
				rootView.findViewById(ViewIds.topbar_menu_wrapper).setVisibility(View.GONE);
				rootView.findViewById(ViewIds.topbar_viewmode).setVisibility(View.GONE);
			}
			((RelativeLayout) rootView.findViewById(ViewIds.topbar_renamemode)).setVisibility(View.VISIBLE);
		} else {
			//exit rename mode
			if (editMode) {
				rootView.findViewById(ViewIds.topbar_editmode).setVisibility(View.VISIBLE);
				
				rootView.findViewById(ViewIds.topbar_doneBtn).setVisibility(View.VISIBLE);
				if (!basketRemoved) rootView.findViewById(ViewIds.topbar_basket).setVisibility(View.VISIBLE);
			} else {
				rootView.findViewById(ViewIds.topbar_viewmode).setVisibility(View.VISIBLE);
				rootView.findViewById(ViewIds.topbar_menu_wrapper).setVisibility(View.VISIBLE);
				if (!basketRemoved) rootView.findViewById(ViewIds.topbar_basket).setVisibility(View.VISIBLE);
				
			}
			((RelativeLayout) rootView.findViewById(ViewIds.topbar_renamemode)).setVisibility(View.GONE);
		}

	}
	
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		final View editlayout = rootView.findViewById(ViewIds.topbar_editmode);
		final View viewlayout = rootView.findViewById(ViewIds.topbar_viewmode);
		final View wrapperlayout = rootView.findViewById(ViewIds.topbar_menu_wrapper);
		final View basket = rootView.findViewById(ViewIds.topbar_basket);
		final View done = rootView.findViewById(ViewIds.topbar_doneBtn);
		// The title starts after the buttons of the mode: the edit buttons take more room.
		((RelativeLayout.LayoutParams) titleView.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, editMode ? ViewIds.topbar_editmode : ViewIds.topbar_viewmode);
		// The rule is changed in place on the existing layout params, so requestLayout is needed
		// for the new anchor to take effect.
		titleView.requestLayout();

		if (editMode) {
			// Entering edit mode, the edit layout slides in from minus its own width, for example
			// from -200 px to 0 for a 200 px layout, over 500 ms. Meanwhile the view layout fades
			// out in 250 ms, and the listener completes the swap when the slide ends. A layout not
			// measured yet has width 0 and does not slide.
			Animation out = new TranslateAnimation(-editlayout.getWidth(), 0,
					0, 0);
			out.setInterpolator(new DecelerateInterpolator());
			out.setAnimationListener(new EditAnimationListener(this, viewlayout, editlayout));
			out.setDuration(500);

			Animation fade = new AlphaAnimation(1, 0);
			fade.setInterpolator(new AccelerateInterpolator());
			fade.setDuration(250);

			viewlayout.startAnimation(fade);
			editlayout.startAnimation(out);
			
			// INVISIBLE rather than GONE keeps the space of the wrapper and basket in the layout.
			wrapperlayout.setVisibility(View.INVISIBLE);
			if (!basketRemoved) basket.setVisibility(View.INVISIBLE);
			done.setVisibility(View.VISIBLE);
		} else {
			// Leaving edit mode, the edit layout slides out to the left over 500 ms and is hidden
			// when the slide ends. The view layout fades in from 250 ms to 750 ms and is shown by
			// its listener at the end, so the two overlap between 250 and 500 ms.
			Animation out = new TranslateAnimation(0, -editlayout.getWidth(), 0,
					0);
			out.setInterpolator(new AccelerateInterpolator());
			out.setAnimationListener(new HideViewOnAnimationEnd(this, editlayout));
			out.setDuration(500);
			Animation fade = new AlphaAnimation(0, 1);
			fade.setInterpolator(new AccelerateDecelerateInterpolator());
			fade.setStartOffset(250);
			fade.setDuration(500);
			fade.setAnimationListener(new ShowViewOnAnimationEnd(
					this, viewlayout));

			viewlayout.startAnimation(fade);
			editlayout.startAnimation(out);
			
			// The wrapper and basket reappear at once without waiting for either animation, and
			// the done button is hidden but keeps its space.
			wrapperlayout.setVisibility(View.VISIBLE);
			if (!basketRemoved) basket.setVisibility(View.VISIBLE); 
			done.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Method is called when the user pressed a button in the rename mode
	 */
	public void onRenameMode(View v) {
		// Unlike onClick, this only forwards the id and changes no local mode.
		int viewId = v.getId();
		this.listener.onTopBarClick(viewId);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// The activity is told first, so its handler runs while the bar is still in the old mode,
		// before setEditMode below changes it.
		this.listener.onTopBarClick(viewId);

		// Cancel needs no local action beyond the id already forwarded.
		if (viewId == ViewIds.topbar_editBtn) {
			setEditMode(true);
		} else if (viewId == ViewIds.topbar_doneBtn) {
			setEditMode(false);
		} else if (viewId == ViewIds.topbar_cancelBtn) {
		} 
	}
}
