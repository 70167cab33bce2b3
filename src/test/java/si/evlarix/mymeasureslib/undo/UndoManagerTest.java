/*
 * Checks that the shared UndoManager takes back recorded steps newest first against a plain list
 * of shapes. Each step is recorded with addStep as an add, a remove or a replace, and each undo
 * call either changes the list or puts a shape's earlier settings back into the same object.
 * Shapes get the Robolectric application context and scaled dimensions before they are used.
 */
package si.evlarix.mymeasureslib.undo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import si.evlarix.mymeasureslib.shapes.LineObject;
import si.evlarix.mymeasureslib.shapes.MeasureShape;
import si.evlarix.mymeasureslib.shapes.QuadShape;
import si.evlarix.mymeasureslib.shapes.TextQuadShape;

/** Undo of an added, a removed and a replaced object, newest step first. */
@RunWith(RobolectricTestRunner.class)
public class UndoManagerTest {

	/**
	 * Returns the shape it was given, so a constructor call can be wrapped in place.
	 */
	private static MeasureShape prepare(MeasureShape shape) {
		shape.setContext(RuntimeEnvironment.getApplication());
		shape.scaleDimensions();
		return shape;
	}

	@Test
	public void addRemoveAndReplaceAreTakenBackInTurn() throws Exception {
		UndoManager undo = UndoManager.getInstance();
		// The manager is a singleton, so steps left by an earlier test would be undone here too
		// and canUndo would stay true at the end.
		undo.clear();
		List<MeasureShape> shapes = new ArrayList<>();
		MeasureShape line = prepare(new LineObject(0, 0, 100, 0));
		shapes.add(line);
		undo.addStep(null, line, UndoManager.ACTION_ADD);
		// The copy is taken before the edits, so the replace step holds the old first part and
		// unit.
		MeasureShape before = line.duplicate();
		line.addInput("7");
		line.setUnit(2);
		undo.addStep(before, line, UndoManager.ACTION_REPLACE);
		shapes.remove(line);
		undo.addStep(null, line, UndoManager.ACTION_REMOVE);

		// The first undo takes back only the removal: the line is back in the list and still shows
		// "7".
		undo.undo(shapes);
		assertEquals(1, shapes.size());
		assertEquals("7", line.getParts()[0]);
		// The second undo restores the copy's state into the line object itself, which is why the
		// asserts read line rather than before.
		undo.undo(shapes);
		assertEquals("?", line.getParts()[0]);
		assertEquals(before.getUnit(), line.getUnit());
		// The third undo takes back the add and empties the list, and no step is left.
		undo.undo(shapes);
		assertEquals(0, shapes.size());
		assertFalse(undo.canUndo());
	}

	@Test
	public void replaceBringsBackFontSizeOpacityAndImageSettings() throws Exception {
		List<MeasureShape> shapes = new ArrayList<>();
		MeasureShape box = prepare(new TextQuadShape(0, 0, 100, 60));
		MeasureShape image = prepare(new QuadShape(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), 0, 60, 80, 0));
		shapes.add(box);
		shapes.add(image);
		MeasureShape boxBefore = box.duplicate(), imageBefore = image.duplicate();
		// The box's value and the image's alpha and data settings all change after the copies are
		// taken; the asserts below expect every one of them to be restored.
		box.setValueFromFraction(0.2f);
		image.setAlphaFraction(0.3f);
		image.setData(1);
		image.setData(3);
		UndoManager.getInstance().addStep(boxBefore, box, UndoManager.ACTION_REPLACE);
		UndoManager.getInstance().addStep(imageBefore, image, UndoManager.ACTION_REPLACE);

		// Two undos, newest first: the image's replace, then the box's.
		UndoManager.getInstance().undo(shapes);
		UndoManager.getInstance().undo(shapes);
		assertEquals(boxBefore.getValue(), box.getValue(), 0.001f);
		// An alpha fraction of 1 is what the image had when it was copied, before the change to
		// 0.3.
		assertEquals(1f, image.getAlphaFraction(), 0.001f);
		assertEquals(0, image.getOriginX());
		assertEquals(0, image.getOriginY());
		// Undoing a replace leaves the same objects in the list.
		assertTrue(shapes.contains(box) && shapes.contains(image));
	}
}
