/*
 * Hosts the measuring editor as an abstract activity whose subclass supplies the capture path and
 * the share step. onCreate reads the launch intent into AppState and opens the measure file. It
 * then finds each view and wires it to a listener class that holds this activity and calls back
 * into the package-private helpers here. The main views sit in static fields, so listeners reach
 * them without an instance. Saving on exit runs through confirmSaveAndExit, and new image objects
 * come in through onActivityResult from the camera or the image picker.
 */
package si.evlarix.mymeasureslib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import si.evlarix.mymeasureslib.shapes.QuadShape;
import si.evlarix.mymeasureslib.shapes.TextQuadShape;
import si.evlarix.mymeasureslib.undo.UndoManager;
import si.evlarix.mymeasureslib.utils.AppState;
import si.evlarix.mymeasureslib.utils.ImageUtils;
import si.evlarix.mymeasureslib.utils.MeasureFile;
import si.evlarix.mymeasureslib.views.BottomToolBar;
import si.evlarix.mymeasureslib.views.EditTextLabelObject;
import si.evlarix.mymeasureslib.views.EditToolBar;
import si.evlarix.mymeasureslib.views.ImageObjectSelectView;
import si.evlarix.mymeasureslib.views.LockView;
import si.evlarix.mymeasureslib.views.MagnifierPool;
import si.evlarix.mymeasureslib.views.MyImageView;
import si.evlarix.mymeasureslib.views.NotesView;
import si.evlarix.mymeasureslib.views.ObjectsView;
import si.evlarix.mymeasureslib.views.PrefixSuffixView;
import si.evlarix.mymeasureslib.views.SaveDialog;
import si.evlarix.mymeasureslib.views.SliderView;
import si.evlarix.mymeasureslib.views.SubBottomToolBar;
import si.evlarix.mymeasureslib.views.SubEditToolBar;
import si.evlarix.mymeasureslib.views.UnitView;

public abstract class MeasureActivity extends Activity {

	/**
	 * These fields are static so listeners and helpers reach the views as MeasureActivity fields,
	 * and each onCreate overwrites them with the newest activity's views.
	 */
	public static MyImageView imageView;
	public static ObjectsView objectsView;
	public static BottomToolBar bottomToolBar;
	public static SubBottomToolBar subBottomToolBar;
	public LockView lockView;
	public NotesView notesView;
	public static SubEditToolBar subEditToolBar;

	/**
	 * Container of the edit toolbar, raised by BringToFrontListener.
	 */
	LinearLayout editToolBarLayout;
	public EditToolBar editToolBar;
	UnitView unitView;
	PrefixSuffixView prefixSuffixView;
	EditTextLabelObject editTextLabel;
	SliderView fontSizeSlider;
	ImageObjectSelectView imageObjectSelectView;
	/**
	 * Parent into which ObjectSelectListener adds the active magnifiers while a handle is dragged.
	 */
	RelativeLayout magnifierLayout;

	MagnifierPool magnifier;
	static final String logTag = MeasureActivity.class.getSimpleName();

	/**
	 * Holds the most recently created activity as a Context.
	 */
	public static Context appContext;

	/**
	 * Reads and writes the measure file at AppState.filePath. ImageReloader loads the bitmap and
	 * saved objects through it, and both save paths write through it.
	 */
	protected MeasureFile measureFile;

	/**
	 * Called by the Share button after the image chooser is hidden.
	 */
	public abstract void prepareEditing();

	/**
	 * File path the camera writes to, and where picked images without a DATA path are copied, so
	 * both flows share one file.
	 */
	public abstract String getCapturePath();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = this;

		readLaunchIntent(getIntent().getAction());

		// Android requires requestWindowFeature before setContentView and throws if content is
		// already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(Layouts.main);

		// The undo manager is a singleton, so steps left from an earlier session are dropped
		// before editing starts.
		UndoManager.getInstance().clear();

		// Screen size in pixels, used below to size the notes view, the edit bars and the canvas.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		float height = displaymetrics.heightPixels;
		float width = displaymetrics.widthPixels;

		// Reads AppState.filePath, so readLaunchIntent must already have run.
		measureFile = new MeasureFile(this, AppState.filePath);

		editToolBarLayout = (LinearLayout) findViewById(Ids.llEditToolBar);

		notesView = (NotesView) findViewById(Ids.notesView);
		notesView.setActivity(this);
		notesView.showAt(height, width);
		notesView.setListener(new BringToFrontListener(this));

		magnifierLayout = (RelativeLayout) findViewById(Ids.magnifierLayout);

		magnifier = new MagnifierPool(this);

		imageView = (MyImageView) findViewById(Ids.mainImageView);
		imageView.init(this);
		// The image view receives ImageReloader, whose close() loads the backdrop and, for opened
		// files, the saved objects.
		imageView.setListener(new ImageReloader(this));

		objectsView = (ObjectsView) findViewById(Ids.mainObjectsView);
		objectsView.setMagnifierPool(magnifier);
		objectsView.setActivity(this);
		// ObjectSelectListener receives handle drag moves and shows magnifiers for them.
		objectsView.setup(this, new ObjectSelectListener(this));
		objectsView.setMyImageView(imageView);

		// The magnifier pool and the objects view refer to each other, so this link is set only
		// after both exist.
		magnifier.setObjectsView(objectsView);

		bottomToolBar = (BottomToolBar) findViewById(Ids.bottomToolBar);
		bottomToolBar.setListener(new BottomToolBarListener(this));

		objectsView.setBottomToolBar(bottomToolBar);

		subBottomToolBar = (SubBottomToolBar) findViewById(Ids.subBottomToolBar);
		subBottomToolBar.setListener(new SubBottomToolListener(this));
		// The bottom bar and sub bottom bar are linked both ways, and the objects view gets both.
		subBottomToolBar.setBottomToolBar(bottomToolBar);
		bottomToolBar.setSubBottomToolBar(subBottomToolBar);
		objectsView.setSubBottomToolBar(subBottomToolBar);

		lockView = (LockView) findViewById(Ids.lockView);
		lockView.setListener(new LockListener(this));

		editToolBar = (EditToolBar) findViewById(Ids.editToolBar);
		// The edit bar takes 10% of screen height and the sub edit bar 40%; on a 1920-pixel-high
		// screen that is 192 and 768 pixels.
		float editToolBarHeight = height * 0.1f;
		editToolBar.setSize(editToolBarHeight, width);
		editToolBar.setListener(new EditToolListener(this));

		subEditToolBar = (SubEditToolBar) findViewById(Ids.subEditToolBar);
		float subEditToolBarHeight = height * 0.4f;
		subEditToolBar.setSize(subEditToolBarHeight, width);
		subEditToolBar.setListener(new SubEditToolListener(this));

		unitView = (UnitView) findViewById(Ids.unitView);
		unitView.setListener(new UnitListener(this));

		prefixSuffixView = (PrefixSuffixView) findViewById(Ids.prefixSufixView);
		prefixSuffixView.setActivity(this);
		prefixSuffixView.setListener(new LabelTextListener(this));

		editTextLabel = (EditTextLabelObject) findViewById(Ids.editTextLabelObject);
		editTextLabel.setActivity(this);
		editTextLabel.setListener(new LabelEditListener(this));

		fontSizeSlider = (SliderView) findViewById(Ids.fontSizeView);
		fontSizeSlider.setListener(new SliderChangeListener(this));

		// The edit bars are linked both ways, and the objects view gets both plus the lock view,
		// so a selection on the canvas can drive them.
		editToolBar.setSubEditToolBar(subEditToolBar);
		subEditToolBar.setEditToolBar(editToolBar);

		objectsView.setEditToolBar(editToolBar);
		objectsView.setSubEditToolBar(subEditToolBar);

		objectsView.setLockView(lockView);

		objectsView.setCanvasSize(height, width);

		// Runs on every layout pass to detect the soft keyboard and pass its height to the objects
		// view.
		objectsView.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this));

		imageObjectSelectView = (ImageObjectSelectView) findViewById(Ids.imageObjectSelectView);
		imageObjectSelectView.setListener(new ImageSourceListener(this));
		imageObjectSelectView.setBottomToolBar(bottomToolBar);
		imageObjectSelectView.setSubBottomToolBar(subBottomToolBar);
		objectsView.setImageObjectSelectView(imageObjectSelectView);

	}

	/**
	 * Shows the slider for the edited object. A TextQuadShape starts at its value fraction with
	 * font size images, and another QuadShape starts at its alpha fraction with opacity images.
	 * Any other object shows the slider at 0 with its images unchanged.
	 */
	void updateFontSlider() {
		float progress = 0;
		if (editToolBar.getObjectData() instanceof TextQuadShape) {
			progress = editToolBar.getObjectData().getValueFraction();
			fontSizeSlider.setImageResources(Drawables.label_font_size_min,
					Drawables.label_font_size_max);
		} else if (editToolBar.getObjectData() instanceof QuadShape) {
			progress = editToolBar.getObjectData().getAlphaFraction();
			fontSizeSlider.setImageResources(Drawables.image_opacity_min,
					Drawables.image_opacity_max);
		}
		fontSizeSlider.setPanelVisible(true, progress);
	}

	void refreshBottomToolBar() {
		bottomToolBar.applyUnlock();
	}

	void invalidateObjects() {
		objectsView.invalidate();
	}

	static void invalidateObjects(MeasureActivity activity) {
		activity.invalidateObjects();
	}

	/**
	 * Called when the edit bar hides: the canvas leaves the zoom on the edited object.
	 */
	public static void redraw() {
		objectsView.clearSelection();
		objectsView.invalidate();
	}

	/**
	 * Copies the launch path and file name into AppState. "actionOpenFile" clears isNewFile so
	 * saved objects are read later; "actionNewFile" sets it and records the source image path.
	 * Other actions leave isNewFile as it was.
	 */
	private void readLaunchIntent(String intentAction) {

		// The intent data supplies the measure file path and the keyFileName extra supplies its
		// name. Both are handed back unchanged by returnResultAndFinish.
		AppState.filePath = getIntent().getData().getPath();
		AppState.fileName = getIntent().getStringExtra("keyFileName");

		if (intentAction.equals("actionOpenFile")) {
			AppState.isNewFile = false;
		} else if (intentAction.equals("actionNewFile")) {
			AppState.imagePath = getIntent().getStringExtra("keyFilePath");
			AppState.isNewFile = true;
		}
	}

	/**
	 * Hands the file name and path back to the launching activity with RESULT_OK, then closes it.
	 */
	void returnResultAndFinish() {
		Intent returnIntent = new Intent();

		returnIntent.putExtra("keyFileName", AppState.fileName);
		returnIntent.putExtra("keyFilePath", AppState.filePath);

		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/**
	 * Saves with the third argument true. On success the result returns at once; on failure a
	 * SaveDialog lets the user leave anyway through SaveConfirmListener.
	 */
	final void confirmSaveAndExit() {
		if (measureFile.saveFile(imageView.getOriginalBitmap(),
				objectsView.items, true)) {
			returnResultAndFinish();
		} else {
			new SaveDialog(this, new SaveConfirmListener(this)).show();
		}
	}

	/**
	 * Saves under the given file name with the third argument false, and the activity stays open.
	 */
	public void saveImage(String filename) {
		measureFile.saveFile(imageView.getOriginalBitmap(),
				objectsView.items, false, filename);
	}

	final void hideImageSelect() {
		imageObjectSelectView.hide();
	}

	/**
	 * Expects editToolBar.objectData to be set, since its handles are hidden here. Clearing
	 * selectedItem and hiding the bar end the edit session on the canvas.
	 */
	final void closeEditTools() {
		unitView.setPanelVisible(false);
		prefixSuffixView.setPanelVisible(false, "", "", "");
		editToolBar.objectData.setHandlesVisible(false);
		objectsView.selectedItem = null;
		editToolBar.setVisible(false);
	}

	// Stores the edit as an undo step and starts the next one from the current state.
	final void recordHistory() {
		UndoManager.getInstance().addStep(editToolBar.getStartObjectData(),
				editToolBar.getObjectData(), UndoManager.ACTION_REPLACE);
		editToolBar.setStartObjectData(editToolBar.getObjectData());
		// The refresh lets the bottom bar reflect the newly added undo step.
		bottomToolBar.refresh();
	}

	@Override
	public void onBackPressed() {
		// Back closes the edit tools while the edit bar shows; otherwise it takes the same
		// save-and-exit path as Done.
		if (editToolBar.getEditToolVisibility()) {
			closeEditTools();
		} else {
			confirmSaveAndExit();
		}
	}

	final void takePhoto() {

		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// With no camera app to handle the intent, nothing is started.
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

			// The camera writes the full photo to the capture path, which is read back under
			// request code 11; it gets a content URI of the app's file provider that it may write.
			takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
					getPackageName() + ".fileprovider", new File(getCapturePath())));
			takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			startActivityForResult(takePictureIntent, 11);
		}
	}

	final void pickImage() {

		Intent imageSelectIntent = new Intent(Intent.ACTION_GET_CONTENT);

		imageSelectIntent.setType("image/*");
		// Request code 12 routes the result to the picker branch of onActivityResult.
		startActivityForResult(imageSelectIntent, 12);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		InputStream is = null;

		// Cancelled results and request codes other than 11 and 12 add nothing.
		switch (requestCode) {
		case 11:
			if (resultCode == RESULT_OK) {
				// The photo is already at the capture path through EXTRA_OUTPUT, so the returned
				// intent is not read.
				objectsView.addImageObject(getCapturePath());
			}
			break;
		case 12:
			if (resultCode == RESULT_OK) {
				if (data != null && data.getData() != null) {
					Uri uri = data.getData();

					// User had pick an image.
					Cursor cursor = getContentResolver().query(uri,
							new String[] { android.provider.MediaStore.Images.ImageColumns.DATA },
							null, null, null);
					// A null cursor falls back to the URI's own path. picturePath stays null when
					// the cursor has no row or no DATA column.
					String picturePath = null;
					if (cursor == null) {
						picturePath = uri.getPath();
					} else {
						int idx = cursor
								.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
						if (cursor.moveToFirst() && idx >= 0) {
							picturePath = cursor.getString(idx);
						}
						cursor.close();
					}

					// When the DATA value is null or missing, the picked image is copied into the
					// capture path and that file is used instead.
					if (picturePath == null) {
						try {
							is = getContentResolver().openInputStream(uri);
							String capturePath = getCapturePath();
							// Only a successful copy switches to the capture path. A failed copy
							// or a caught exception leaves picturePath null.
							if (ImageUtils.copyStreamToFile(is, capturePath)) {
								picturePath = capturePath;
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								if (is != null) {
									is.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					// picturePath can still be null here when every lookup and the copy failed.
					objectsView.addImageObject(picturePath);

				}
			}
			break;
		}
	}

}
