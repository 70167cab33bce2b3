/*
 * Taps through every tool on the editor's bars in a freshly started editor. It covers the tool
 * chooser, angle, erase, loupes and snap, the keypad, the edit tabs for lines, text boxes and
 * images, picture insertion from camera and library, cancelled gestures, notes and share. The
 * @Before method starts the editor on the default photo before every test. The helpers name the
 * chooser's cells by row, read cell labels and icon resource ids, and reuse EditorJobsTest's
 * drawLine and key. Shape state is read from MeasureActivity's static objectsView.
 */
package si.evlarix.mymeasureslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.evlarix.mymeasureslib.EditorTestSupport.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import si.evlarix.mymeasurescommon.ShapeClickListener;
import si.evlarix.mymeasureslib.shapes.AngleMeasure;
import si.evlarix.mymeasureslib.shapes.MeasureShape;

/** Every tool of the editor's bars, tapped through in the started editor. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Set before each test by startOnPhoto. Tests that reopen a file hold the second editor in a
	 * local.
	 */
	ShapeClickListener editor;

	@Before
	public void startOnPhoto() throws Exception {
		editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();
	}

	/** Cell of the sub bottom bar's column: 1 erase or loupes, 2 image or snap, 3 text, 4 angle, 5 arrow. */
	static View tool(int row) {
		// Index 0 is a placeholder, so rows 1 to 5 map to the ids rr1 to rr5.
		int[] rows = {0, Ids.rr1, Ids.rr2, Ids.rr3, Ids.rr4, Ids.rr5};
		return ((ViewGroup) MeasureActivity.subBottomToolBar.findViewById(rows[row])).getChildAt(0);
	}

	static void choose(int row) {
		tap(MeasureActivity.bottomToolBar.getChildAt(0));
		tap(tool(row));
	}

	static String text(View cell) {
		return ((TextView) cell.findViewById(Ids.textViewToolBarItem)).getText().toString();
	}

	static MeasureShape last() {
		// The newest shape. An empty items list throws here.
		return MeasureActivity.objectsView.items.get(MeasureActivity.objectsView.items.size() - 1);
	}

	@Test
	public void toolChooserShowsTheToolsAndPutsTheChosenOneOnItsSlot() {
		tap(MeasureActivity.bottomToolBar.getChildAt(0));
		assertEquals(View.VISIBLE, MeasureActivity.subBottomToolBar.getVisibility());
		assertEquals("Erase Image Text Angle Arrow", text(tool(1)) + " " + text(tool(2)) + " " + text(tool(3))
				+ " " + text(tool(4)) + " " + text(tool(5)));

		tap(tool(4));
		// The chosen tool takes over slot 0's label and icon, and becomes the selected tool,
		// compared by identity.
		assertEquals("Angle", text(MeasureActivity.bottomToolBar.getChildAt(0)));
		android.widget.ImageView icon = MeasureActivity.bottomToolBar.getChildAt(0).findViewById(Ids.imageViewToolBarItem);
		assertEquals(Drawables.angle_tab, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertTrue(MeasureActivity.subBottomToolBar.getSelectedTool() == MeasureActivity.subBottomToolBar.angleTab);
	}

	@Test
	public void angleIsCreatedAndDraggingAnArmChangesIt() {
		choose(4);
		// Two fingers on one horizontal line make an angle whose label, once drawn, reads 60.00°.
		twoFingerTap(MeasureActivity.objectsView, 60, 200, 200, 200);
		MeasureShape angle = last();
		assertTrue(angle instanceof AngleMeasure);
		draw(editor);
		assertEquals("60.00°", angle.getText());

		// Dragging the arm's end at (200, 200) changes the label, which still ends in a degree
		// sign.
		drag(MeasureActivity.objectsView, 200, 200, 230, 130);
		draw(editor);
		assertNotEquals("60.00°", angle.getText());
		assertTrue(angle.getText().endsWith("°"));
		// and straight up
		String turned = angle.getText();
		drag(MeasureActivity.objectsView, 230, 130, 230, 60);
		draw(editor);
		assertNotEquals(turned, angle.getText());

		// its edit bar: angle styles and a flip that turns on and off
		float x = angle.points.get(1).getMidX(), y = angle.points.get(1).getMidY();
		// A tap on the midpoint of side 1 opens the angle's edit bar, which has five tabs where a
		// line's has six.
		drag(MeasureActivity.objectsView, x, y, x, y);
		assertEquals("Shape Color Text Unit Done", text(editor.editToolBar.getChildAt(0)) + " "
				+ text(editor.editToolBar.getChildAt(1)) + " " + text(editor.editToolBar.getChildAt(2)) + " "
				+ text(editor.editToolBar.getChildAt(3)) + " " + text(editor.editToolBar.getChildAt(4)));
		tap(editor.editToolBar.getChildAt(0));
		// In the Shape tab, key(0, 1) sets label mode 8, and key(1, 3) toggles clockwise on and
		// off.
		tap(key(0, 1));
		assertEquals(8, angle.getLabelMode());
		tap(key(1, 3));
		assertTrue(angle.isClockwise());
		tap(key(1, 3));
		assertFalse(angle.isClockwise());
	}

	@Test
	public void eraseAsksThenRemovesAndUndoBringsBack() {
		MeasureShape line = EditorJobsTest.drawLine(40, 100, 200, 100);
		choose(1);
		// With the erase tool chosen, a tap on the line opens a dialog instead of removing the
		// line at once.
		drag(MeasureActivity.objectsView, 120, 100, 120, 100);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		tap(dialog.findViewById(Ids.btnDelete));
		assertEquals(0, MeasureActivity.objectsView.items.size());

		tap(MeasureActivity.bottomToolBar.getChildAt(3));
		assertEquals(1, MeasureActivity.objectsView.items.size());
		// Undo brings back the same object, checked by identity, not a copy of it.
		assertTrue(MeasureActivity.objectsView.items.get(0) == line);
	}

	@Test
	public void loupeShowsWhileAnEndIsDraggedAndSnapJoinsEnds() {
		MeasureShape first = EditorJobsTest.drawLine(40, 100, 200, 100);
		MeasureShape second = EditorJobsTest.drawLine(60, 250, 200, 250);
		View canvas = MeasureActivity.objectsView;

		// The gesture is built by hand so the loupe can be checked while the finger is still down.
		// The second line's end at (200, 250) is moved to (45, 105), 5 px from the first line's
		// start at (40, 100).
		touch(canvas, android.view.MotionEvent.ACTION_DOWN, 200, 250);
		touch(canvas, android.view.MotionEvent.ACTION_MOVE, 150, 200);
		touch(canvas, android.view.MotionEvent.ACTION_MOVE, 45, 105);
		ViewGroup loupes = editor.findViewById(Ids.magnifierLayout);
		// During the drag exactly one loupe exists and it is visible. Drawing it runs its drawing
		// code on a 300x300 canvas.
		assertEquals(1, loupes.getChildCount());
		assertEquals(View.VISIBLE, loupes.getChildAt(0).getVisibility());
		loupes.getChildAt(0).draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(300, 300,
				android.graphics.Bitmap.Config.ARGB_8888)));
		touch(canvas, android.view.MotionEvent.ACTION_UP, 45, 105);
		idle();
		// snap is on from the start: the end lands on the other line's start
		assertEquals(40, second.points.get(0).getEndX(), 0.001);
		// Snap moves the end exactly onto (40, 100), within 0.001, and the loupe hides once the
		// finger is lifted.
		assertEquals(100, second.points.get(0).getEndY(), 0.001);
		assertEquals(View.GONE, loupes.getChildAt(0).getVisibility());

		// View slot: loupes and snap off
		tap(MeasureActivity.bottomToolBar.getChildAt(1));
		// Bottom bar cell 1 is the View slot, whose row 1 is Loupes and row 2 is Snap. The slot is
		// tapped again before each choice.
		assertEquals("Loupes", text(tool(1)));
		tap(tool(1));
		tap(MeasureActivity.bottomToolBar.getChildAt(1));
		tap(tool(2));
		assertFalse(MeasureActivity.subBottomToolBar.getLoupesStatus());
		assertFalse(MeasureActivity.subBottomToolBar.getSnapStatus());
		// With both off, the first line's end is dragged to (64, 245), 4 px and 5 px from the
		// second line's start (60, 250). It stays where the finger left it, within 0.5 px, and no
		// loupe shows.
		drag(canvas, 200, 100, 64, 245);
		assertEquals(View.GONE, loupes.getChildAt(0).getVisibility());
		assertEquals(64, first.points.get(0).getEndX(), 0.5);
		assertEquals(245, first.points.get(0).getEndY(), 0.5);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void loupeShowsThePhotoInsideItsFrame() {
		// The class-level NATIVE mode is absent here, so this test asks for it itself, so that
		// drawing produces real pixels.
		EditorJobsTest.drawLine(60, 200, 260, 200);
		touch(MeasureActivity.objectsView, android.view.MotionEvent.ACTION_DOWN, 260, 200);
		touch(MeasureActivity.objectsView, android.view.MotionEvent.ACTION_MOVE, 230, 230);
		touch(MeasureActivity.objectsView, android.view.MotionEvent.ACTION_MOVE, 200, 250);
		// Only 100 ms is idled and the finger is never lifted, so the loupe is still showing when
		// it is drawn.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		View loupe = ((ViewGroup) editor.findViewById(Ids.magnifierLayout)).getChildAt(0);
		android.graphics.Bitmap seen = android.graphics.Bitmap.createBitmap(loupe.getWidth(), loupe.getHeight(),
				android.graphics.Bitmap.Config.ARGB_8888);
		loupe.draw(new android.graphics.Canvas(seen));
		// above the dragged end, inside the frame: the photo's green (90, 140, 60)
		int photo = seen.getPixel(loupe.getWidth() / 2, loupe.getHeight() / 4);
		// The tolerance of 15 covers the JPEG's colour shift.
		assertEquals(90, android.graphics.Color.red(photo), 15);
		assertEquals(140, android.graphics.Color.green(photo), 15);
	}

	@Test
	public void holdingTheLockOnAShapeChoosesTheArrowTool() {
		File mmf = new File(folder.getRoot(), "m.mmf");
		EditorJobsTest.drawLine(40, 100, 200, 100);
		draw(editor);
		editor.onBackPressed();
		// LockView.size is static, and it must be unchanged after the editor starts a second time.
		int lockSize = si.evlarix.mymeasureslib.views.LockView.size;
		ShapeClickListener again = start("actionOpenFile", mmf, null).get();
		draw(again);
		assertEquals(lockSize, si.evlarix.mymeasureslib.views.LockView.size);
		// A reopened file starts with no tool selected.
		assertTrue(MeasureActivity.subBottomToolBar.getSelectedTool() == null);

		touch(MeasureActivity.objectsView, android.view.MotionEvent.ACTION_DOWN, 120, 100);
		// A touch down on the line shows the lock view. Idling while the finger is down counts as
		// holding it, and the lift then selects the arrow tool.
		assertEquals(View.VISIBLE, again.lockView.getVisibility());
		idle();
		touch(MeasureActivity.objectsView, android.view.MotionEvent.ACTION_UP, 120, 100);

		assertTrue(MeasureActivity.subBottomToolBar.getSelectedTool() == MeasureActivity.subBottomToolBar.arrowTab);
		assertEquals("Arrow", text(MeasureActivity.bottomToolBar.getChildAt(0)));
	}

	static View key(int row, int col) {
		return EditorJobsTest.key(row, col);
	}

	static int icon(View cell) {
		android.widget.ImageView image = cell.findViewById(Ids.imageViewToolBarItem);
		// The resource id the shown drawable was created from, compared with Drawables ids.
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void keypadShowsDotSlashAndClear() {
		MeasureShape line = EditorJobsTest.drawLine(40, 100, 200, 100);
		drag(MeasureActivity.objectsView, 120, 100, 120, 100);
		// While the value is empty, the last key reads "clear" and key (3, 0) shows the dot icon.
		assertEquals("clear", text(key(3, 2)));
		assertEquals(Drawables.dot, icon(key(3, 0)));

		// The keys typed are 3, then the dot, then 1, then the same key again, which now shows a
		// slash, then 2. The value reads 3 1/2, and key (3, 0) is then hidden.
		tap(key(0, 2));
		assertEquals("backspace", text(key(3, 2)));
		tap(key(3, 0));
		assertEquals(Drawables.slash, icon(key(3, 0)));
		tap(key(0, 0));
		tap(key(3, 0));
		tap(key(0, 1));
		assertEquals(View.INVISIBLE, key(3, 0).getVisibility());
		// The regex drops the last space-separated word, so "3 1/2 u" compares as "3 1/2" whatever
		// the unit is.
		assertEquals("3 1/2", line.getFormattedValue().split(" [^ ]*$")[0]);

		// Two backspaces remove the 2 and the slash, which leaves 3.1 and shows key (3, 0) again.
		tap(key(3, 2));
		tap(key(3, 2));
		assertEquals(View.VISIBLE, key(3, 0).getVisibility());
		assertEquals("3.1", line.getFormattedValue().split(" [^ ]*$")[0]);
	}

	@Test
	public void lineTabsChangeStylePlaceColourTextFractionAndCopy() {
		MeasureShape line = EditorJobsTest.drawLine(40, 100, 200, 100);
		drag(MeasureActivity.objectsView, 120, 100, 120, 100);
		View bar = editor.editToolBar;
		// A line's edit bar has six tabs, including Tools, which the angle's bar lacks.
		assertEquals("Shape Color Text Unit Tools Done", text(((ViewGroup) bar).getChildAt(0)) + " "
				+ text(((ViewGroup) bar).getChildAt(1)) + " " + text(((ViewGroup) bar).getChildAt(2)) + " "
				+ text(((ViewGroup) bar).getChildAt(3)) + " " + text(((ViewGroup) bar).getChildAt(4)) + " "
				+ text(((ViewGroup) bar).getChildAt(5)));

		tap(((ViewGroup) bar).getChildAt(0));
		// In the Shape tab, key(0, 2) gives label mode 2 and key(2, 1) gives angle mode 1, and
		// key(2, 3) toggles clockwise. The tab's icon becomes arrow3.
		tap(key(0, 2));
		tap(key(2, 1));
		tap(key(2, 3));
		assertEquals(2, line.getLabelMode());
		assertEquals(1, line.getAngleMode());
		assertTrue(line.isClockwise());
		assertEquals(Drawables.arrow3, icon(((ViewGroup) bar).getChildAt(0)));
		tap(key(2, 3));
		assertFalse(line.isClockwise());

		tap(((ViewGroup) bar).getChildAt(1));
		// In the Color tab, key(1, 0) gives scheme 4. Done followed by undo brings back scheme 1,
		// so the colour change is its own undo step.
		tap(key(1, 0));
		assertEquals(4, line.getColorScheme());
		tap(((ViewGroup) bar).getChildAt(5));
		tap(MeasureActivity.bottomToolBar.getChildAt(3));
		assertEquals(1, line.getColorScheme());

		drag(MeasureActivity.objectsView, 120, 100, 120, 100);
		tap(((ViewGroup) bar).getChildAt(2));
		((TextView) editor.findViewById(Ids.editPrefix)).setText("L=");
		((TextView) editor.findViewById(Ids.editSuffix)).setText("!");
		// The prefix and suffix reach the line as soon as the fields are set, with no confirm
		// step.
		assertEquals("L=", line.getPrefix());
		assertEquals("!", line.getSuffix());

		tap(((ViewGroup) bar).getChildAt(4));
		// In the Tools tab, key(0, 0) shows the value as 0 1/2, and key(1, 3) copies the line. The
		// copy starts at the original's end, (200, 100), and carries the same value.
		tap(key(0, 0));
		assertEquals("0 1/2", line.getFormattedValue().split(" [^ ]*$")[0]);
		tap(key(1, 3));
		assertEquals(2, MeasureActivity.objectsView.items.size());
		MeasureShape copy = last();
		assertEquals(200, copy.points.get(0).getStartX(), 0.01);
		assertEquals(100, copy.points.get(0).getStartY(), 0.01);
		assertEquals(line.getFormattedValue(), copy.getFormattedValue());

		// After Done, one undo removes the copy and leaves the original.
		tap(((ViewGroup) bar).getChildAt(5));
		assertFalse(editor.editToolBar.getEditToolVisibility());
		tap(MeasureActivity.bottomToolBar.getChildAt(3));
		assertEquals(1, MeasureActivity.objectsView.items.size());
	}

	/** Touches the shown slider at the given fraction of its track, which is inset 50 px on each side. */
	static void slide(ShapeClickListener editor, float fraction) {
		View seekBar = editor.findViewById(Ids.horizontalSeekBar);
		// The touch point is x = 50 + (width - 100) * fraction. For a width of 500 and a fraction
		// of 0.25, x = 50 + 400 * 0.25 = 150.
		float x = 50 + (seekBar.getWidth() - 100) * fraction;
		touch(seekBar, android.view.MotionEvent.ACTION_DOWN, x, seekBar.getHeight() / 2f);
		touch(seekBar, android.view.MotionEvent.ACTION_UP, x, seekBar.getHeight() / 2f);
		idle();
	}

	@Test
	public void textBoxTakesTypedTextAndFontSize() {
		choose(3);
		// The box runs from (40, 150) to (240, 250), and (140, 200) is its centre, which the tap
		// below uses to open its text field.
		twoFingerTap(MeasureActivity.objectsView, 40, 150, 240, 250);
		MeasureShape box = last();
		assertEquals(2, box.getType());
		drag(MeasureActivity.objectsView, 140, 200, 140, 200);
		android.widget.EditText field = editor.findViewById(Ids.editText);
		assertTrue(field.isShown());

		field.setText("Door");
		draw(editor);
		assertEquals("Door", box.getParts()[0]);
		// IME Done closes both the edit tools and the text field.
		field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
		idle();
		assertFalse(editor.editToolBar.getEditToolVisibility());
		assertFalse(field.isShown());

		drag(MeasureActivity.objectsView, 140, 200, 140, 200);
		tap(editor.editToolBar.getChildAt(1));
		// On a text box, edit bar child 1 is Font. The slider at 0.25 sets the value fraction to
		// within 0.02.
		assertEquals("Font", text(editor.editToolBar.getChildAt(1)));
		assertTrue(editor.findViewById(Ids.fontSizeView).isShown());
		slide(editor, 0.25f);
		assertEquals(0.25f, box.getValueFraction(), 0.02f);
		tap(editor.editToolBar.getChildAt(0));
		tap(key(0, 2));
		// The Shape key (0, 2) gives label mode 12, and the Color key (0, 2) gives scheme 10.
		assertEquals(12, box.getLabelMode());
		tap(editor.editToolBar.getChildAt(2));
		tap(key(0, 2));
		assertEquals(10, box.getColorScheme());
		tap(editor.editToolBar.getChildAt(3));
		// Undo goes newest first, so the font size returns near full while the text is still
		// "Door". At most three more undos then reach the step that typed it and clear it.
		while (box.getValueFraction() < 0.99f)
			tap(MeasureActivity.bottomToolBar.getChildAt(3));
		assertEquals("Door", box.getParts()[0]);
		for (int i = 0; i < 3 && !"".equals(box.getParts()[0]); i++)
			tap(MeasureActivity.bottomToolBar.getChildAt(3));
		assertEquals("", box.getParts()[0]);
	}

	@Test
	public void imageFromCameraAndLibraryIsAddedAndTakesOpacityAndLabelSettings() throws Exception {
		// A fake camera app registered for ACTION_IMAGE_CAPTURE, so the capture intent resolves to
		// an activity.
		android.content.pm.ResolveInfo cameraApp = new android.content.pm.ResolveInfo();
		cameraApp.activityInfo = new android.content.pm.ActivityInfo();
		cameraApp.activityInfo.packageName = "camera";
		cameraApp.activityInfo.name = "camera.Take";
		cameraApp.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
		cameraApp.activityInfo.applicationInfo.packageName = "camera";
		shadowOf(editor.getPackageManager()).addResolveInfoForIntent(
				new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
		choose(2);
		assertTrue(editor.findViewById(Ids.imageObjectSelectView).isShown());
		tap(editor.findViewById(Ids.popup_photo));
		org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		// The camera request comes with code 11, and the library request below with code 12.
		assertEquals(11, camera.requestCode);
		android.net.Uri output = camera.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		assertEquals("si.evlarix.mymeasures.fileprovider", output.getAuthority());
		// The output URI goes through the app's file provider. Its path without the leading
		// /external is the tail of the capture path, so the test writes the photo there and then
		// returns RESULT_OK with no data.
		assertTrue(editor.getCapturePath().endsWith(output.getPath().replaceFirst("^/external", "")));
		java.nio.file.Files.copy(photo(folder.newFolder()).toPath(), new File(editor.getCapturePath()).toPath(),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		shadowOf(editor).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);
		assertEquals(3, last().getType());

		choose(2);
		tap(editor.findViewById(Ids.popup_library));
		org.robolectric.shadows.ShadowActivity.IntentForResult library = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(12, library.requestCode);
		shadowOf(editor).receiveResult(library.intent, android.app.Activity.RESULT_OK,
				new android.content.Intent().setData(android.net.Uri.fromFile(photo(folder.newFolder()))));
		assertEquals(2, MeasureActivity.objectsView.items.size());
		MeasureShape image = last();
		assertEquals(3, image.getType());

		// The image's centre is the average of the start points of corners 0 and 2.
		float x = (image.points.get(0).getStartX() + image.points.get(2).getStartX()) / 2;
		float y = (image.points.get(0).getStartY() + image.points.get(2).getStartY()) / 2;
		drag(MeasureActivity.objectsView, x, y, x, y);
		assertEquals("Image", text(editor.editToolBar.getChildAt(0)));
		assertTrue(editor.findViewById(Ids.fontSizeView).isShown());
		slide(editor, 0.5f);
		// For an image, the slider sets opacity, and 0.5 gives an alpha fraction of 0.5. Keys (0,
		// 1) and (0, 3) then set origin x and y to 1.
		assertEquals(0.5f, image.getAlphaFraction(), 0.02f);
		tap(key(0, 1));
		tap(key(0, 3));
		assertEquals(1, image.getOriginX());
		assertEquals(1, image.getOriginY());
	}

	@Test
	public void picturesAddedKeepTheirOwnRatios() throws Exception {
		for (int[] size : new int[][] {{600, 900}, {240, 180}}) {
			choose(2);
			tap(editor.findViewById(Ids.popup_library));
			shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
					new android.content.Intent().setData(android.net.Uri.fromFile(photo(folder.newFolder(), size[0], size[1]))));
			// The ratio of side 1's length to side 0's must equal width over height: 600/900 ≈
			// 0.667 and 240/180 ≈ 1.333, each within 0.01.
			assertEquals((float) size[0] / size[1], last().points.get(1).getLength() / last().points.get(0).getLength(), 0.01);
		}
	}

	@Test
	public void imageChooserClosesAndOpensAgainAndItsButtonsClearAfterACancelledPress() {
		choose(2);
		View chooser = editor.findViewById(Ids.imageObjectSelectView);
		View photo = editor.findViewById(Ids.popup_photo);
		android.graphics.Rect at = si.evlarix.mymeasures.Launcher.bounds(photo);
		// The touch goes to the root view at the button's centre in window coordinates. A press
		// dims the button to alpha 0.5, and a cancel restores alpha 1.
		touch(photo.getRootView(), android.view.MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY());
		assertEquals(0.5f, photo.getAlpha(), 0);
		touch(photo.getRootView(), android.view.MotionEvent.ACTION_CANCEL, at.exactCenterX(), at.exactCenterY());
		assertEquals(1f, photo.getAlpha(), 0);

		// the image tab's toggle closes the shown chooser and opens it again
		((MeasureActivity) editor).imageObjectSelectView.toggle();
		// toggle hides the shown chooser and selects the arrow tool, and a second toggle shows the
		// chooser again.
		assertEquals(View.GONE, chooser.getVisibility());
		assertTrue(MeasureActivity.subBottomToolBar.getSelectedTool() == MeasureActivity.subBottomToolBar.arrowTab);
		((MeasureActivity) editor).imageObjectSelectView.toggle();
		assertEquals(View.VISIBLE, chooser.getVisibility());
	}

	/** Both fingers of a two-finger gesture in one event. */
	private static void twoFingers(View view, int action, float x0, float y0, float x1, float y1) {
		android.view.MotionEvent.PointerProperties[] props = {new android.view.MotionEvent.PointerProperties(),
				new android.view.MotionEvent.PointerProperties()};
		android.view.MotionEvent.PointerCoords[] coords = {new android.view.MotionEvent.PointerCoords(),
				new android.view.MotionEvent.PointerCoords()};
		// Pointer 0 keeps the default id 0, and pointer 1 gets id 1.
		props[1].id = 1;
		coords[0].x = x0;
		coords[0].y = y0;
		coords[1].x = x1;
		coords[1].y = y1;
		long now = android.os.SystemClock.uptimeMillis();
		android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aCancelledGestureLeavesTheCanvasReadyForTheNextShape() {
		choose(5);
		View canvas = MeasureActivity.objectsView;
		// With the arrow tool chosen, one finger goes down, a second pointer goes down, and then
		// the gesture is cancelled. A shape is still created, and the next two-finger tap adds
		// another.
		touch(canvas, android.view.MotionEvent.ACTION_DOWN, 40, 150);
		twoFingers(canvas, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				40, 150, 200, 150);
		twoFingers(canvas, android.view.MotionEvent.ACTION_CANCEL, 40, 150, 200, 150);
		assertEquals(1, MeasureActivity.objectsView.items.size());

		twoFingerTap(canvas, 40, 300, 200, 300);
		assertEquals(2, MeasureActivity.objectsView.items.size());
	}

	@Test
	public void photoGivenBeforeTheFirstLayoutIsFittedThen() {
		// The bitmap is set before any layout, and layout then fits it to the width. 240x180
		// scaled by 320/240 gives 320x240.
		si.evlarix.mymeasureslib.views.MyImageView view = new si.evlarix.mymeasureslib.views.MyImageView(editor);
		view.init(editor);
		view.setBitmapImage(android.graphics.Bitmap.createBitmap(240, 180, android.graphics.Bitmap.Config.ARGB_8888));
		view.layout(0, 0, 320, 400);
		assertEquals(320, view.scaledBitmap.getWidth());
		assertEquals(240, view.scaledBitmap.getHeight());
	}

	static void dragNotesUp(ShapeClickListener editor) {
		View notes = editor.findViewById(Ids.notesView);
		// Touches are in the notes view's own coordinates. The move goes to 200 px above its y,
		// and the tests then expect the view at y 0.
		float top = notes.getY();
		touch(notes, android.view.MotionEvent.ACTION_DOWN, 10, 10);
		touch(notes, android.view.MotionEvent.ACTION_MOVE, 10, top - 200);
		touch(notes, android.view.MotionEvent.ACTION_UP, 10, 60);
		idle();
	}

	@Test
	public void notesAreTypedSavedAndShownAgain() {
		File mmf = new File(folder.getRoot(), "m.mmf");
		View notes = editor.findViewById(Ids.notesView);
		float parked = notes.getY();
		// The notes start parked below the top, and btnClose returns them to the parked y.
		assertTrue(parked > 0);
		dragNotesUp(editor);
		assertEquals(0, notes.getY(), 0.5);
		((TextView) editor.findViewById(Ids.editNotes)).setText("wall by the door");
		tap(editor.findViewById(Ids.btnClose));
		idle();
		assertEquals(parked, notes.getY(), 0.5);
		editor.onBackPressed();

		ShapeClickListener again = start("actionOpenFile", mmf, null).get();
		dragNotesUp(again);
		// Notes typed before back are saved in the .mmf and shown again after the file is reopened
		// and the notes are pulled up.
		assertEquals("wall by the door", ((TextView) again.findViewById(Ids.editNotes)).getText().toString());
	}

	@Test
	public void afterTheNotesTheWindowSettlesAndShareWorks() {
		dragNotesUp(editor);
		tap(editor.findViewById(Ids.btnClose));
		// press is used without idle, so the looper can be stepped one task at a time. The
		// 100-task bound makes a layout loop fail the assert instead of hanging.
		si.evlarix.mymeasures.Launcher.press(MeasureActivity.bottomToolBar.getChildAt(2));
		// a layout pass that asks for another never lets the looper settle: bounded, so that fails
		org.robolectric.shadows.ShadowLooper looper = shadowOf(android.os.Looper.getMainLooper());
		for (int i = 0; i < 100 && !looper.isIdle(); i++)
			looper.runOneTask();
		assertTrue(looper.isIdle());
		idle();
		assertEquals(android.content.Intent.ACTION_CHOOSER, shadowOf(editor).getNextStartedActivity().getAction());
	}

	@Test
	public void shareSendsTheMeasureAsAPicture() {
		EditorJobsTest.drawLine(40, 100, 200, 100);
		draw(editor);
		tap(MeasureActivity.bottomToolBar.getChildAt(2));

		android.content.Intent chooser = shadowOf(editor).getNextStartedActivity();
		// The chooser wraps an ACTION_SEND of image/jpeg, whose stream comes through the app's
		// file provider with read permission granted.
		android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
		assertEquals(android.content.Intent.ACTION_SEND, share.getAction());
		assertEquals("image/jpeg", share.getType());
		android.net.Uri picture = share.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
		assertEquals("si.evlarix.mymeasures.fileprovider", picture.getAuthority());
		assertTrue((share.getFlags() & android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// The stream's path without /external is resolved under external storage. It decodes at
		// 240 px wide, the photo's width, and the .mmf is still saved beside it.
		android.graphics.Bitmap sent = android.graphics.BitmapFactory.decodeFile(new File(
				android.os.Environment.getExternalStorageDirectory(), picture.getPath().replaceFirst("^/external", "")).getPath());
		assertEquals(240, sent.getWidth());
		assertTrue(new File(folder.getRoot(), "m.mmf").exists());
	}
}
