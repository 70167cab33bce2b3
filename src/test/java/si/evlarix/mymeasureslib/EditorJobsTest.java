/*
 * Drives the started measure editor the way a user would: it taps bar cells, draws lines with
 * two-finger taps, drags ends, types on the keypad and presses back. It then checks the shapes in
 * MeasureActivity.objectsView, the visibility of the bars and the saved file. Each test starts its
 * own editor on a fresh photo in a temporary folder through EditorTestSupport.start. drawLine, key
 * and choose are shared with EditorToolsTest. The views are read through MeasureActivity's static
 * fields after each start.
 */
package si.evlarix.mymeasureslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static si.evlarix.mymeasureslib.EditorTestSupport.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import si.evlarix.mymeasurescommon.ShapeClickListener;

/** The editor's jobs, run through the started editor as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {

	/**
	 * A fresh directory for each test that holds the photo and the .mmf, removed afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void newMeasureShowsThePhotoAndTheBottomBar() throws Exception {
		ShapeClickListener editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();

		// 240 is the width photo() writes by default, so the original bitmap is the photo at its
		// own size.
		assertEquals(240, MeasureActivity.imageView.getOriginalBitmap().getWidth());
		assertNotNull(MeasureActivity.imageView.scaledBitmap);
		assertEquals(View.VISIBLE, MeasureActivity.bottomToolBar.getVisibility());
		assertEquals("Unlock", ((TextView) MeasureActivity.bottomToolBar.getChildAt(0)
				.findViewById(Ids.textViewToolBarItem)).getText().toString());
		// The edit bar does not show until a shape is tapped.
		assertTrue(editor.editToolBar.getVisibility() != View.VISIBLE);
	}

	/** Tool chooser, arrow cell, two-finger tap: a line on the photo. */
	static si.evlarix.mymeasureslib.shapes.MeasureShape drawLine(float x0, float y0, float x1, float y1) {
		// Bottom bar cell 0 opens the tool chooser, and the first cell of row rr5 is the arrow
		// tool. The two-finger tap creates the shape between the fingers, and the newest shape is
		// the last item.
		tap(MeasureActivity.bottomToolBar.getChildAt(0));
		tap(((ViewGroup) MeasureActivity.subBottomToolBar.findViewById(Ids.rr5)).getChildAt(0));
		twoFingerTap(MeasureActivity.objectsView, x0, y0, x1, y1);
		return MeasureActivity.objectsView.items.get(MeasureActivity.objectsView.items.size() - 1);
	}

	/** Key at row, column of the sub edit bar's keypad. */
	static View key(int row, int col) {
		// Row indexes 0 to 3 map to the ids rr1 to rr4, so key(3, 0) is the first cell of row rr4.
		// A row outside 0 to 3 throws.
		int[] rows = {Ids.rr1, Ids.rr2, Ids.rr3, Ids.rr4};
		return ((ViewGroup) MeasureActivity.subEditToolBar.findViewById(rows[row])).getChildAt(col);
	}

	@Test
	public void lineIsDrawnDraggedAndGivenValueAndUnit() throws Exception {
		ShapeClickListener editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();

		si.evlarix.mymeasureslib.shapes.MeasureShape line = drawLine(40, 100, 200, 100);
		// 0 is the type code the arrow tool's shape reports.
		assertEquals(0, line.getType());
		assertEquals(1, MeasureActivity.objectsView.items.size());

		// drag the end to the right
		drag(MeasureActivity.objectsView, 200, 100, 260, 140);
		// The end follows the finger to within 4 px, while the start stays put to within 0.01.
		assertEquals(260, line.points.get(0).getEndX(), 4);
		assertEquals(140, line.points.get(0).getEndY(), 4);
		assertEquals(40, line.points.get(0).getStartX(), 0.01);
		// and straight down
		drag(MeasureActivity.objectsView, 260, 140, 260, 180);
		assertEquals(180, line.points.get(0).getEndY(), 4);

		// tap the line: its edit bar and keypad open, and the line is zoomed with both ends in view
		drag(MeasureActivity.objectsView, 120, 110, 120, 110);
		// The zero-length drag just before this acts as a tap near the line, which opens its edit
		// bar.
		assertEquals(View.VISIBLE, editor.editToolBar.getVisibility());
		// The start is still (40, 100). The view's matrix maps shape coordinates to screen
		// coordinates, and both mapped ends must fall inside the view's width and below its top.
		float[] ends = {40, 100, line.points.get(0).getEndX(), line.points.get(0).getEndY()};
		MeasureActivity.objectsView.getMatrix().mapPoints(ends);
		for (int i = 0; i < 4; i += 2)
			assertTrue(ends[i] > 0 && ends[i] < MeasureActivity.objectsView.getWidth() && ends[i + 1] > 0);
		// type 1 2 . 5 backspace 7
		tap(key(0, 0));
		// After the 1 typed above, these keys type 2, dot, 5, backspace and 7. The value goes
		// 12.5, then 12., then 12.7.
		tap(key(0, 1));
		tap(key(3, 0));
		tap(key(1, 1));
		tap(key(3, 2));
		tap(key(2, 0));
		// Unit tab, metric units, then cm
		tap(editor.editToolBar.getChildAt(3));
		assertEquals(View.VISIBLE, editor.findViewById(Ids.unitView).getVisibility());
		tap(editor.findViewById(Ids.txtMetric));
		// Once metric is chosen, the keypad cells list units, and cell (0, 1) is the one that
		// gives cm.
		tap(key(0, 1));
		// the Unit tab tapped again closes the unit panel
		tap(editor.editToolBar.getChildAt(3));
		assertEquals(View.GONE, editor.findViewById(Ids.unitView).getVisibility());
		assertEquals("12.7 cm", line.getFormattedValue());
		// getFormattedValue is already current, but getText is compared only after the canvas has
		// been drawn.
		draw(editor);
		assertEquals("12.7 cm", line.getText());
	}

	@Test
	public void undoTakesBackTheLastStep() throws Exception {
		ShapeClickListener editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();
		si.evlarix.mymeasureslib.shapes.MeasureShape line = drawLine(40, 100, 200, 100);
		drag(MeasureActivity.objectsView, 120, 100, 120, 100);
		// With the line's keypad open, key(1, 1) types 5.
		tap(key(1, 1));
		assertEquals("5", line.getParts()[0]);
		// Edit bar child 5 is Done, which hides the edit tools.
		tap(editor.editToolBar.getChildAt(5));
		assertFalse(editor.editToolBar.getEditToolVisibility());

		// Bottom bar cell 3 is undo, and it takes steps back newest first. The first press puts
		// back the "?" the value had before typing. The second press removes the line itself.
		View undo = MeasureActivity.bottomToolBar.getChildAt(3);
		tap(undo);
		assertEquals("?", line.getParts()[0]);
		assertEquals(1, MeasureActivity.objectsView.items.size());
		tap(undo);
		assertEquals(0, MeasureActivity.objectsView.items.size());
	}

	@Test
	public void backSavesTheMeasureAndReturnsItsFile() throws Exception {
		File mmf = new File(folder.getRoot(), "m.mmf");
		ShapeClickListener editor = start("actionNewFile", mmf, photo(folder.getRoot())).get();
		drawLine(40, 100, 200, 100);

		// Back saves to the file in the intent's data and finishes with RESULT_OK. The result
		// carries the file's path and name as extras.
		editor.onBackPressed();

		assertTrue(editor.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(editor).getResultCode());
		assertEquals(mmf.getPath(), shadowOf(editor).getResultIntent().getStringExtra("keyFilePath"));
		assertEquals("m.mmf", shadowOf(editor).getResultIntent().getStringExtra("keyFileName"));
		// Opening the saved path with MeasureFile must find a valid file, which shows that the
		// save wrote it.
		assertTrue(new si.evlarix.mymeasureslib.utils.MeasureFile(editor, mmf.getPath()).isValidFile());
	}

	@Test
	public void failedSaveShowsTheDialogAndDoesNotReturn() throws Exception {
		// The target's parent is a plain file, so the .mmf cannot be created there and the save
		// fails.
		File notAFolder = folder.newFile("plain");
		ShapeClickListener editor = start("actionNewFile", new File(notAFolder, "m.mmf"), photo(folder.getRoot())).get();

		editor.onBackPressed();

		// When the save fails, the editor stays open and shows a SaveDialog instead of returning a
		// result.
		assertFalse(editor.isFinishing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof si.evlarix.mymeasureslib.views.SaveDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void reopenedFileShowsTheSameLine() throws Exception {
		File mmf = new File(folder.getRoot(), "m.mmf");
		ShapeClickListener editor = start("actionNewFile", mmf, photo(folder.getRoot())).get();
		// A slanted line, so both coordinates of each end are checked after the file is reopened.
		si.evlarix.mymeasureslib.shapes.MeasureShape line = drawLine(40, 100, 200, 130);
		drag(MeasureActivity.objectsView, 120, 115, 120, 115);
		tap(key(0, 2));
		tap(editor.editToolBar.getChildAt(5));
		// The value is captured after typing and Done, and compared with the reopened shape's
		// value.
		String value = line.getFormattedValue();
		draw(editor);
		editor.onBackPressed();

		// No photo is passed on reopening, so the photo and the shapes come from the .mmf alone.
		ShapeClickListener again = start("actionOpenFile", mmf, null).get();
		draw(again);

		assertEquals(1, MeasureActivity.objectsView.items.size());
		si.evlarix.mymeasureslib.shapes.MeasureShape back = MeasureActivity.objectsView.items.get(0);
		assertEquals(0, back.getType());
		assertEquals(value, back.getFormattedValue());
		assertEquals(line.getUnit(), back.getUnit());
		// Each coordinate must come back within 1 px.
		assertEquals(40, back.points.get(0).getStartX(), 1);
		assertEquals(100, back.points.get(0).getStartY(), 1);
		assertEquals(200, back.points.get(0).getEndX(), 1);
		assertEquals(130, back.points.get(0).getEndY(), 1);
	}

	/** The tool chooser's cell in the row with the given id: rr2 image, rr3 text. */
	static void choose(int row) {
		tap(MeasureActivity.bottomToolBar.getChildAt(0));
		tap(((ViewGroup) MeasureActivity.subBottomToolBar.findViewById(row)).getChildAt(0));
	}

	/** The picked picture as a gallery gives it: its query has no row with a file path. */
	public static class Gallery extends android.content.ContentProvider {
		/**
		 * A content provider whose query returns an empty cursor with the requested columns, so a
		 * lookup for a file path finds no row. Its type is always image/jpeg, and insert, delete
		 * and update change nothing.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return new MatrixCursor(columns); }
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String where, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
	}

	@Test
	public void pictureFromAGalleryWithoutAFilePathIsCopiedIn() throws Exception {
		ShapeClickListener editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		Uri picked = Uri.parse("content://gallery/images/1");
		shadowOf(editor.getContentResolver()).registerInputStream(picked, new FileInputStream(photo(folder.newFolder())));

		choose(Ids.rr2);
		tap(editor.findViewById(Ids.popup_library));
		// Hands the editor's pending library request back with the picked URI, as if the gallery
		// had answered.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
				android.app.Activity.RESULT_OK, new android.content.Intent().setData(picked));

		assertEquals(1, MeasureActivity.objectsView.items.size());
		// Type 3 is the code every inserted picture reports in these tests, so the picture was
		// added even though no file path was found.
		assertEquals(3, MeasureActivity.objectsView.items.get(0).getType());
	}

	@Test
	public void textBoxFromFingersAtOneHeightIsMade() throws Exception {
		ShapeClickListener editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();
		choose(Ids.rr3);
		// Both fingers are at y 100 and 160 px apart, and the box's side at index 1 takes that 160
		// length.
		twoFingerTap(MeasureActivity.objectsView, 40, 100, 200, 100);
		draw(editor);

		si.evlarix.mymeasureslib.shapes.MeasureShape box = MeasureActivity.objectsView.items.get(0);
		assertEquals(2, box.getType());
		assertEquals(160, box.points.get(1).getLength(), 0.01);
	}

	/** A picture's top side and a text box's bottom side, each dragged straight up or down. */
	@Test
	public void sidesFollowAStraightVerticalDrag() throws Exception {
		ShapeClickListener editor = start("actionNewFile", new File(folder.getRoot(), "m.mmf"), photo(folder.getRoot())).get();
		choose(Ids.rr2);
		tap(editor.findViewById(Ids.popup_library));
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
				android.app.Activity.RESULT_OK, new android.content.Intent().setData(Uri.fromFile(photo(folder.newFolder()))));
		si.evlarix.mymeasureslib.shapes.MeasureShape image = MeasureActivity.objectsView.items.get(0);
		// The side at index 1 of an image is its top side. The drag starts 20 px above the side's
		// midpoint and ends 60 px above it.
		float x = image.points.get(1).getMidX(), top = image.points.get(1).getMidY();
		drag(MeasureActivity.objectsView, x, top - 20, x, top - 60);
		// The side ends under the finger, within 1 px, and is not offset by the 40 px the finger
		// moved.
		assertEquals(top - 60, image.points.get(1).getMidY(), 1);

		choose(Ids.rr3);
		twoFingerTap(MeasureActivity.objectsView, 40, 260, 200, 340);
		si.evlarix.mymeasureslib.shapes.MeasureShape box = MeasureActivity.objectsView.items.get(1);
		// The box spans y 260 to 340. The drag starts 5 px below its bottom side (index 3), and
		// that side is expected at the finger's end, 385.
		drag(MeasureActivity.objectsView, 120, 345, 120, 385);
		assertEquals(385, box.points.get(3).getMidY(), 1);
	}
}
