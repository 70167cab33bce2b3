/*
 * Saves shapes to an .mmf file with MeasureFile and reads them back to check that every setting
 * survives. save() draws each shape once on a 400x300 canvas and writes it with a 240x180 photo to
 * m.mmf in a temporary folder. read() then loads the file into a fresh list. AppState.filePath and
 * AppState.isNewFile are static, and each save or read sets them first, so the calls must run in
 * that order. Other tests cover a leftover tempFile.mmf, a file deleted while it is open, a target
 * on another file system, and picture opacity on a canvas that reports hardware acceleration.
 */
package si.evlarix.mymeasureslib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import si.evlarix.mymeasureslib.shapes.AngleMeasure;
import si.evlarix.mymeasureslib.shapes.LineObject;
import si.evlarix.mymeasureslib.shapes.MeasureShape;
import si.evlarix.mymeasureslib.shapes.QuadShape;
import si.evlarix.mymeasureslib.shapes.TextQuadShape;
import si.evlarix.mymeasureslib.shapes.TextShape;

/** The .mmf writer and reader: every record kind comes back as it was saved. */
@RunWith(RobolectricTestRunner.class)
public class MeasureFileTest {

	/**
	 * Each test gets a fresh folder that is deleted afterwards, so neither m.mmf nor tempFile.mmf
	 * carries over to another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The sizes given here match those of the canvas (400x300) and the photo (240x180) used in
	 * save, so the pixel positions and the stored values agree.
	 */
	private MeasureShape prepare(MeasureShape shape) {
		shape.setContext(context);
		shape.scaleDimensions();
		shape.setSize(400, 300, 240, 180);
		return shape;
	}

	/**
	 * Builds one shape of each kind with settings that differ from the defaults. The order is
	 * line, angle, box, image, text, and the checks below rely on these positions.
	 */
	private List<MeasureShape> everyKind() {
		List<MeasureShape> list = new ArrayList<>();
		MeasureShape line = prepare(new LineObject(10, 20, 110, 60));
		line.setLabelMode(3);
		line.setAngleMode(1);
		line.setClockwise(true);
		line.setUnit(1);
		line.setColorScheme(4);
		line.setPrefix("a");
		line.setSuffix("b");
		// The line holds two parts, but only the first getDigitCount entries are compared after
		// the read.
		line.setPartsArray(new String[] {"12", "5"});
		list.add(line);
		MeasureShape angle = prepare(new AngleMeasure(50, 150, 150, 150));
		angle.setLabelMode(8);
		angle.setAngleMode(2);
		angle.setPartsArray(new String[] {"45"});
		list.add(angle);
		MeasureShape box = prepare(new TextQuadShape(20, 200, 120, 260));
		box.setLabelMode(11);
		box.setColorScheme(9);
		box.setPartsArray(new String[] {"hello"});
		list.add(box);
		Bitmap picture = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		MeasureShape image = prepare(new QuadShape(picture, 200, 100, 260, 40));
		image.setLabelMode(12);
		image.setAlphaFraction(0.5f);
		// An origin of 1,1 is used so that the read can't pass by falling back to 0.
		image.setOriginX(1);
		image.setOriginY(1);
		list.add(image);
		list.add(prepare(new TextShape("notes")));
		return list;
	}

	private File save(List<MeasureShape> list) throws Exception {
		File mmf = new File(folder.getRoot(), "m.mmf");
		// The temp file is written beside AppState.filePath, so it lands in the same temporary
		// folder.
		AppState.filePath = mmf.getPath();
		AppState.isNewFile = true;
		Bitmap photo = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
		// drawn once, as on screen: labels and text take their shown form
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
		for (MeasureShape shape : list)
			shape.drawOn(canvas, 400, 300, 240, 180);
		// The final false goes to saveFile unchanged; the save must report success.
		assertTrue(new MeasureFile(context, mmf.getPath()).saveFile(photo, list, false));
		return mmf;
	}

	private List<MeasureShape> read(File mmf) {
		// Reads as an already existing file, not a new one.
		AppState.isNewFile = false;
		List<MeasureShape> list = new ArrayList<>();
		new MeasureFile(context, mmf.getPath()).readObjects(list);
		return list;
	}

	@Test
	public void everyRecordKindIsReadBackAsWritten() throws Exception {
		List<MeasureShape> saved = everyKind();
		List<MeasureShape> read = read(save(saved));

		assertEquals(saved.size(), read.size());
		for (int i = 0; i < saved.size(); i++) {
			MeasureShape a = saved.get(i), b = read.get(i);
			assertEquals(a.getClass(), b.getClass());
			assertEquals(a.getLabelMode(), b.getLabelMode());
			// Text shapes are compared here only by class and label mode; their text is checked at
			// the end.
			if (a instanceof TextShape)
				continue;
			assertEquals(a.getColorScheme(), b.getColorScheme());
			// Parts past the digit count are cut off on both sides, so only the used entries must
			// come back.
			assertArrayEquals(Arrays.copyOf(a.getParts(), a.getDigitCount()), Arrays.copyOf(b.getParts(), b.getDigitCount()));
			// the file holds the points relative to the photo
			for (int p = 0; p < a.points.size(); p++) {
				// pixelToValue turns the saved shape's pixel coordinate into the stored
				// photo-relative value (true for x, false for y), and the read shape must hold
				// that value to within 1e-4.
				assertEquals(a.pixelToValue(true, a.points.get(p).getStartX()), b.points.get(p).getStartX(), 1e-4);
				assertEquals(a.pixelToValue(false, a.points.get(p).getStartY()), b.points.get(p).getStartY(), 1e-4);
				assertEquals(a.pixelToValue(true, a.points.get(p).getEndX()), b.points.get(p).getEndX(), 1e-4);
				assertEquals(a.pixelToValue(false, a.points.get(p).getEndY()), b.points.get(p).getEndY(), 1e-4);
			}
		}
		// The indices follow the order that everyKind builds.
		MeasureShape line = read.get(0);
		assertEquals("a", line.getPrefix());
		assertEquals("b", line.getSuffix());
		assertEquals(1, line.getUnit());
		assertEquals(1, line.getAngleMode());
		assertTrue(line.isClockwise());
		assertEquals(2, read.get(1).getAngleMode());
		assertEquals(0.5f, read.get(3).getAlphaFraction(), 0.01f);
		assertEquals(1, read.get(3).getOriginX());
		assertEquals(1, read.get(3).getOriginY());
		assertEquals("notes", read.get(4).getText());
	}

	/**
	 * The leftover temp file holds three records and the new save writes one. Any of its tail kept
	 * after the new data would show up as extra objects.
	 */
	@Test
	public void staleLongerTempFileDoesNotAddObjects() throws Exception {
		// a longer save left behind as the temp file, as after a failed move
		List<MeasureShape> three = new ArrayList<>();
		three.add(prepare(new TextShape("only")));
		three.add(prepare(new TextShape("second")));
		three.add(prepare(new TextShape("third")));
		File mmf = save(three);
		// tempFile.mmf is the name the leftover takes beside m.mmf.
		Files.copy(mmf.toPath(), new File(folder.getRoot(), "tempFile.mmf").toPath());

		List<MeasureShape> one = new ArrayList<>();
		one.add(prepare(new TextShape("only")));
		List<MeasureShape> read = read(save(one));

		assertEquals(1, read.size());
		assertEquals("only", read.get(0).getText());
	}

	@Test
	public void savingChecksTheWrittenFileNotTheOneItReplaces() throws Exception {
		List<MeasureShape> one = new ArrayList<>();
		one.add(prepare(new TextShape("kept")));
		File mmf = save(one);
		// Opens the saved file as an existing one, the same way read() does, so that getBitmap
		// returns the stored photo.
		AppState.isNewFile = false;
		MeasureFile opened = new MeasureFile(context, mmf.getPath());
		List<MeasureShape> shapes = new ArrayList<>();
		opened.readObjects(shapes);
		// the file went away while it was open
		assertTrue(mmf.delete());

		// The save must still succeed and write a readable file even though the file it replaces
		// is gone.
		assertTrue(opened.saveFile(opened.getBitmap(), shapes, false));
		assertEquals("kept", read(mmf).get(0).getText());
	}

	@Test
	public void savingToAnotherVolumeMovesTheFileThere() throws Exception {
		// the temp file is written beside AppState.filePath; the target lies on another file system
		File other = File.createTempFile("measure", ".mmf", new File("/dev/shm"));
		other.deleteOnExit();
		// The temp file goes beside this path in the temporary folder, so it can't just be renamed
		// onto the target.
		AppState.filePath = new File(folder.getRoot(), "m.mmf").getPath();
		AppState.isNewFile = true;
		List<MeasureShape> one = new ArrayList<>();
		one.add(prepare(new TextShape("moved")));

		// This overload takes the target path as its extra last argument.
		assertTrue(new MeasureFile(context, other.getPath()).saveFile(Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888), one, false, other.getPath()));
		assertEquals("moved", read(other).get(0).getText());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pictureOpacityIsTheSameOnAnAcceleratedCanvas() {
		Bitmap picture = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		int[] alpha = new int[2];
		// Pass 0 draws on a plain canvas. Pass 1 draws on a canvas that only reports itself as
		// hardware accelerated, with the same kind of backing bitmap.
		for (int i = 0; i < 2; i++) {
			final boolean accelerated = i == 1;
			// Pixel 200,150 is the midpoint of the corners (x 100 to 300, y 100 to 200), so it
			// lies inside the picture.
			MeasureShape image = prepare(new QuadShape(picture, 100, 200, 300, 100));
			image.setAlphaFraction(0.5f);
			Bitmap shown = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
			image.drawOn(new Canvas(shown) {
				@Override
				public boolean isHardwareAccelerated() {
					return accelerated;
				}
			}, 400, 300, 240, 180);
			alpha[i] = Color.alpha(shown.getPixel(200, 150));
		}
		// A non-zero alpha shows the picture was drawn at all. The two passes may differ by 2 for
		// rounding.
		assertTrue(alpha[0] > 0);
		assertEquals(alpha[0], alpha[1], 2);
	}
}
