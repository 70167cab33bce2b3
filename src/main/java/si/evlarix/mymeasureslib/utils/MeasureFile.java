/*
 * Reads and writes the project file format. A file is a flat sequence of records, each a 1-byte
 * kind and a 4-byte length followed by that many payload bytes, and payloads may nest more records
 * of the same shape. readObjects walks the top level and hands each record, by kind, to a reader;
 * most readers build a MeasureShape and append it to the caller's list, while the background
 * record only sets the bitmap field, and renderToBitmap paints every shape onto that bitmap.
 * saveFile does the reverse: it writes the background record, then one record per shape through
 * the write helpers, into a temp file that must pass isValidFile before it replaces the target.
 * Readers and writers share the position and header fields and the jpegData and bitmapBytes
 * buffers, so one instance runs one pass at a time.
 */
package si.evlarix.mymeasureslib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import si.evlarix.mymeasureslib.shapes.AngleMeasure;
import si.evlarix.mymeasureslib.shapes.LineObject;
import si.evlarix.mymeasureslib.shapes.MeasureShape;
import si.evlarix.mymeasureslib.shapes.QuadShape;
import si.evlarix.mymeasureslib.shapes.TextQuadShape;
import si.evlarix.mymeasureslib.shapes.TextShape;

/**
 * this class represents one project file. it is build object by object, objects can be
 * - image
 * - text
 * - curve - angle measure
 * - shape4 - quadrilateral
 * - bitmap - background image
 * - label - labels have no value, just text
 * - string array - used in text and curve items, after prefix and suffix
 * - string - part of string array
 */

public class MeasureFile {
    private static final String logTag = MeasureFile.class.getSimpleName();

    /**
     * Decodes the file at filePath and returns its background bitmap with every shape drawn on it.
     * The bitmap is the one the kindBitmap record produced, so the file must hold such a record to
     * have something to draw on. Drawing also needs that bitmap to be mutable, which
     * readBitmapObject requests. Shapes are drawn in file order, so later records paint over
     * earlier ones.
     */
    public static Bitmap renderToBitmap(Context context, String filePath) {
        MeasureFile measureFile = new MeasureFile(context, filePath);
        List<MeasureShape> res = new ArrayList<>();
        measureFile.readObjects(res);
        Bitmap bitmap = measureFile.getBitmap();
        Canvas canvas = new Canvas(bitmap);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int displayWidth = size.x;
        int displayHeight = size.y;
        // The canvas is scaled so that a width of squareNewSize, the shorter display side, spans
        // the bitmap's full width; virtualDisplayHeight is the matching height at the bitmap's
        // aspect ratio. Example: a 2000x1500 bitmap on a 1080x1920 display gives ratio 1.333,
        // squareNewSize 1080, virtualDisplayHeight 810 and scale 2000/1080, about 1.85.
        float bitmapRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        float squareNewSize = Math.min(displayWidth, displayHeight);
        float virtualDisplayHeight = squareNewSize / bitmapRatio;
        float scale = bitmap.getWidth() / squareNewSize;
        canvas.scale(scale, scale);
        for (MeasureShape obj : res) {
            obj.drawOn(canvas, squareNewSize, virtualDisplayHeight, bitmap.getWidth(), bitmap.getHeight());
        }
        return bitmap;
    }

    // objects type
    private final int kindImage = 0;
    private final int kindText = 1;
    private final int kindCurve = 2;
    /**
     * Kind of the nested font block that writeFontBlock emits inside text, curve and polygon
     * records. readItemSettings parses its payload for polygons; the text and curve loops and the
     * top-level switch skip it.
     */
    private final int kindShape3 = 3;
    private final int kindString = 4;
    private final int kindStringArray = 5;
    private final int kindPolygon = 6;
    private final int kindBitmap = 7;
    private final int kindLabel = 8;
    /**
     * isValidFile accepts this kind alongside 0 to 8, while readObjects has no case for it and
     * skips such a record by its length.
     */
    private final int kindHeader = 100;
    /**
     * isValidFile has no exception for this kind, so a record of this kind makes the file invalid.
     */
    private final int kindMeta = 101;

    /**
     * Upper bound, in bytes, on any record's declared length. readObjects stops and isValidFile
     * fails when a header exceeds it, so a corrupt length cannot request a larger read.
     */
    private final int maxObjectSize = 30000000;

    /**
     * Byte offset of the next top-level header. readObjects and isValidFile reset it to 0 and
     * advance it by 5 plus each record's length.
     */
    private int position;
    private Bitmap bitmap;
    private int pendingCount = 0;

    /**
     * Set by readBitmapObject to the background record's leading int minus one.
     */
    private int selectedIndex = 0;

    /**
     * Reader over the file named in the constructor. All top-level reads go through it, and its
     * helpers also convert numbers and strings inside payloads.
     */
    private BinaryFileReader decoder;

    private Context context;

    private String[] tempStrings = new String[5];
    /**
     * Payload of the current top-level record, replaced on every iteration of readObjects.
     */
    private byte[] objectData;
    /**
     * Encoded background image exactly as read from the file. When AppState.isNewFile is false,
     * saveFile writes these bytes back unchanged, so the background is not recompressed.
     */
    private byte[] jpegData;
    /**
     * Image bytes from the last decodeBitmap call. readImageObject hands them to its QuadShape, so
     * a non-rectangular image can be saved again from the bytes it was loaded with.
     */
    private byte[] bitmapBytes;

    /**
     * Only records the path and the context; nothing is read until readObjects or isValidFile is
     * called.
     */
    public MeasureFile(Context context, String fileName) {
        position = 0;
        decoder = new BinaryFileReader(fileName);
        bitmap = null;
        this.context = context;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Scratch for the 5-byte header being parsed, shared by every reader. Each reader copies the
     * kind and length into locals before it calls a nested reader that overwrites this field.
     */
    private byte[] header;

    /**
     * Walks the top-level records from offset 0 and appends one shape per image, text, curve,
     * label or polygon record to res, in file order. The background record only sets the bitmap
     * field, and other kinds are skipped. res is not cleared first, so calling this twice with the
     * same list appends a second set of shapes.
     */
    public void readObjects(List<MeasureShape> res) {
        position = 0;
        do {
            header = decoder.readBytes(position, 5);
            int objectType = header[0];
            int size_of_object = decoder.bytesToInt(header[1], header[2], header[3], header[4]);
            Log.e(logTag, "readAllFile() New object start: " + position + ", objectType: " + objectType + ", size_of_object: " + size_of_object);
            // This is the loop's only exit. Reading ends at the first header whose length is zero
            // or less, or above maxObjectSize, and every record before it is already in res.
            if (size_of_object <= 0 || size_of_object > maxObjectSize) {
                return;
            }
            position += 5;

            // Each reader gets a payload sized by the header, so its offsets start at 0 wherever
            // the record sits in the file.
            objectData = decoder.readBytes(position, size_of_object);

            switch (objectType) {
                case kindImage: {
                    readImageObject(objectData, res);
                    break;
                }
                case kindText: {
                    readTextObject(objectData, res);
                    break;
                }
                case kindCurve: {
                    readCurveObject(objectData, res);
                    break;
                }
                case kindBitmap: {
                    readBitmapObject(objectData);
                    break;
                }
                case kindLabel: {
                    readLabelObject(objectData, res);
                    break;
                }
                case kindPolygon: {
                    readPolygonObject(objectData, res);
                    break;
                }
                default:
                    break;
            }
            // Advancing by the declared length, not by what the reader consumed, keeps the walk
            // aligned when a reader ignores trailing bytes or an unknown kind is skipped.
            position += size_of_object;

        } while (true);
    }

    /**
     * Payload layout is a 4-byte int, one version byte, then the encoded image to the end.
     * saveFile writes the int as image length plus one, so selectedIndex ends up as the image
     * length. The image is decoded into a mutable RGB_565 bitmap that becomes the background.
     */
    private void readBitmapObject(byte[] bytes) {
        int index = decoder.bytesToInt(bytes[0], bytes[1], bytes[2], bytes[3]) - 1;
        int next;
        int version = bytes[next = 4];
        int from = next + 1;
        jpegData = Arrays.copyOfRange(bytes, from, bytes.length);
        int bytesLength = jpegData.length;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, so an RGB_565 target of exactly that size can
        // be created for reuse.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options);
        Bitmap bitmapInBMP = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.RGB_565);

        options.inJustDecodeBounds = false;
        // Decoding into this preallocated bitmap with inSampleSize 1 keeps the full resolution.
        options.inBitmap = bitmapInBMP;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;
        // renderToBitmap draws the measures onto this bitmap.
        options.inMutable = true;

        // The result replaces any bitmap set before, including one passed to setBitmap.
        bitmap = BitmapFactory.decodeByteArray(jpegData, 0, bytesLength, options);
        selectedIndex = index;
    }

    /**
     * True when size bytes starting at from lie inside bytes. The subtraction avoids int overflow:
     * with a 10-byte array, from 6 and size 4 pass (4 <= 10 - 6), and from 6 and size 5 fail. A
     * huge size such as Integer.MAX_VALUE also fails, where from + size would wrap to a negative
     * number.
     */
    private boolean fits(byte[] bytes, int from, int size) {
        return from >= 0 && size >= 0 && from <= bytes.length && size <= bytes.length - from;
    }

    /**
     * Uses the same payload layout as the background record, but returns the bitmap instead of
     * storing it and keeps the encoded bytes in bitmapBytes. Unlike readBitmapObject it does not
     * request a mutable result.
     */
    private Bitmap decodeBitmap(byte[] bytes) {
        int index = decoder.bytesToInt(bytes[0], bytes[1], bytes[2], bytes[3]) - 1;
        int version = bytes[4];
        bitmapBytes = Arrays.copyOfRange(bytes, 5, bytes.length);
        int bytesLength = bitmapBytes.length;
        Bitmap bitmap;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, options);
        int width = options.outWidth;
        int height = options.outHeight;
        Bitmap bitmapInBMP = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);


        options.inJustDecodeBounds = false;
        options.inBitmap = bitmapInBMP;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;

        // BitmapFactory throws when the image cannot be decoded into the preallocated RGB_565
        // bitmap. A failure of the second decode is not caught here and propagates out of
        // readObjects.
        try {
            // try to decode to 565
            bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bytesLength, options);
        } catch (Exception ex) {
            // decoding to 565 failed, try to decode to 8888
            options.inBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bytesLength, options);
        }
        return bitmap;
    }

    /**
     * Parses the nested font block: three flag bytes, then seven 4-byte floats from offset 3, so
     * the payload needs at least 31 bytes. Only the second float is applied, as the item's value.
     * writeFontBlock stores item.getValue() in that slot, so the value survives a save and reload.
     */
    private void readItemSettings(byte[] bytes, MeasureShape item) {
        int scale8 = bytes[0];
        if (scale8 == 1) {
        } else {
        }
        int scale6 = bytes[1];
        if (scale6 == 1) {
        } else {
        }
        int scale4 = bytes[2];
        if (scale4 == 1) {
        }

        float shearX = decoder.bytesToFloat(bytes[3], bytes[4], bytes[5], bytes[6]);
        float fontSize = decoder.bytesToFloat(bytes[7], bytes[8], bytes[9], bytes[10]);

        float rotate5 = decoder.bytesToFloat(bytes[11], bytes[12], bytes[13], bytes[14]);
        float move9c = decoder.bytesToFloat(bytes[15], bytes[16], bytes[17], bytes[18]);
        float move6 = decoder.bytesToFloat(bytes[19], bytes[20], bytes[21], bytes[22]);
        float scale13 = decoder.bytesToFloat(bytes[23], bytes[24], bytes[25], bytes[26]);
        float scale10d = decoder.bytesToFloat(bytes[27], bytes[28], bytes[29], bytes[30]);

        item.setValue(fontSize);
    }

    /**
     * Decodes a string payload: a 4-byte byte count followed by the encoded text. The count is
     * clamped to the bytes actually present, so a count of 20 in a 10-byte payload yields the 6
     * available bytes. A count of zero or less yields an empty string.
     */
    private String readString(byte[] bytes) {
        String s = "";
        int length = decoder.bytesToInt(bytes[0], bytes[1], bytes[2], bytes[3]);
        length = Math.min(length, bytes.length - 4);
        if (length > 0) {
            byte[] stringBytes = Arrays.copyOfRange(bytes, 4, 4 + length);
            s = decoder.bytesToString(stringBytes);
        }
        return s;
    }

    /**
     * Decodes a string-array payload: a 2-byte count, then that many nested records, each holding
     * a readString payload. Returns null when the count is zero. An entry whose record is not
     * kindString stays null, and an entry that does not fit stops the loop, leaving it and every
     * later entry null.
     */
    private String[] readStringArray(byte[] bytes) {
        String[] res = null;
        int counter = 0;
        int count = decoder.twoBytesToInt(bytes[0], bytes[1]);
        int objectType, objectSize;
        byte[] stringBytes;

        if (count > 0) {
            res = new String[count];
            int position = 2;

            for (counter = 0; counter < res.length; counter++) {
                header = Arrays.copyOfRange(bytes, position, position + 5);
                objectType = header[0];
                objectSize = decoder.bytesToInt(header[1], header[2], header[3], header[4]);
                position += 5;
                // The length is checked only after moving past the header, so it is measured
                // against the bytes that follow the header.
                if (!fits(bytes, position, objectSize)) {
                    break;
                }
                stringBytes = Arrays.copyOfRange(bytes, position, position + objectSize);

                switch (objectType) {
                    case kindString:
                        res[counter] = readString(stringBytes);
                        break;
                    default:
                        break;
                }
                position += objectSize;
            }
        }
        return res;
    }

    /**
     * A label payload is a 4-byte length and then the text. The length is clamped between 0 and
     * the bytes present, so a bad length yields a shorter or empty label instead of an exception.
     */
    private void readLabelObject(byte[] bytes, List<MeasureShape> res) {
        int size = decoder.bytesToInt(bytes[0], bytes[1], bytes[2], bytes[3]);
        size = Math.max(0, Math.min(size, bytes.length - 4));
        byte[] stringBytes = Arrays.copyOfRange(bytes, 4, 4 + size);
        String textToDraw = decoder.bytesToString(stringBytes);
        TextShape item = new TextShape(textToDraw);
        item.setContext(context);
        item.scaleDimensions();
        res.add(item);
    }

    /**
     * The fixed part holds four floats for the two end points, one float for the text size, and
     * six setting bytes at offsets 20 to 25. From offset 26 it reads nested records in order: the
     * first string becomes the prefix, the second the suffix, a string array becomes the parts,
     * and anything else is skipped.
     */
    private void readTextObject(byte[] bytes, List<MeasureShape> res) {
        float x1 = decoder.bytesToFloat(bytes[0], bytes[1], bytes[2], bytes[3]);
        float y1 = decoder.bytesToFloat(bytes[4], bytes[5], bytes[6], bytes[7]);
        float x2 = decoder.bytesToFloat(bytes[8], bytes[9], bytes[10], bytes[11]);
        float y2 = decoder.bytesToFloat(bytes[12], bytes[13], bytes[14], bytes[15]);
        float textSize = decoder.bytesToFloat(bytes[16], bytes[17], bytes[18], bytes[19]);

        PointF p1 = new PointF(x1, y1);
        PointF p2 = new PointF(x2, y2);
        LineObject item = new LineObject(p1.x, p1.y, p2.x, p2.y);
        item.setContext(context);
        item.scaleDimensions();
        item.setLabelMode(bytes[20]);
        // Clockwise is stored as 2 and any other byte means counterclockwise; writeTextItem writes
        // 2 or 1.
        item.setClockwise(bytes[21] == 2);
        item.setAngleMode(bytes[22]);
        int parameter22 = bytes[23];
        item.setUnit(bytes[24]);

        item.setColorScheme(bytes[25]);
        int position = 26;
        byte[] stringBytes;
        int objectType, objectSize;
        int counter = 0;
        // counter counts nested records, not strings. Prefix and suffix are therefore recognised
        // only as the first and second records, which is the order writeTextItem emits them in.
        do {
            // read prefix, suffix, value
            counter++;
            header = Arrays.copyOfRange(bytes, position, position + 5);
            objectType = header[0];
            objectSize = decoder.bytesToInt(header[1], header[2],
                    header[3], header[4]);
            // A kind outside 1 to 8 ends the loop.
            if (objectType <= 0 || objectType >= 9) {
                break;
            }
            position += 5;
            // A length that overruns the payload ends parsing with the fields read so far, and the
            // item is still locked and added.
            if (!fits(bytes, position, objectSize)) {
                break;
            }
            stringBytes = Arrays.copyOfRange(bytes, position, position + objectSize);
            switch (objectType) {
                case kindString: {
                    if (counter == 1) {
                        item.setPrefix(readString(stringBytes));
                    } else if (counter == 2) {
                        item.setSuffix(readString(stringBytes));
                    }
                    break;
                }
                case kindStringArray: {
                    String[] stringArray = readStringArray(stringBytes);
                    if (stringArray != null) {
                        item.setPartsArray(stringArray);
                    }
                    break;
                }
                default:
                    break;
            }
            position += objectSize;
        } while (position < bytes.length);

        item.lock();
        res.add(item);
    }

    /**
     * Same layout as readTextObject with three points instead of two: six floats for the points, a
     * text-size float, seven setting bytes at offsets 28 to 34, and nested records from offset 35.
     */
    private void readCurveObject(byte[] bytes, List<MeasureShape> res) {
        float x1 = decoder.bytesToFloat(bytes[0], bytes[1], bytes[2], bytes[3]);
        float y1 = decoder.bytesToFloat(bytes[4], bytes[5], bytes[6], bytes[7]);
        float x2 = decoder.bytesToFloat(bytes[8], bytes[9], bytes[10], bytes[11]);
        float y2 = decoder.bytesToFloat(bytes[12], bytes[13], bytes[14], bytes[15]);
        float x3 = decoder.bytesToFloat(bytes[16], bytes[17], bytes[18], bytes[19]);
        float y3 = decoder.bytesToFloat(bytes[20], bytes[21], bytes[22], bytes[23]);
        float textSize = decoder.bytesToFloat(bytes[24], bytes[25], bytes[26], bytes[27]);

        PointF p1 = new PointF(x2, y2);
        PointF p0 = new PointF(x1, y1);
        PointF p2 = new PointF(x3, y3);
        // The argument order matches the order writeCurveItem stores the points in: points[1]
        // start first, then points[0] start and points[0] end.
        AngleMeasure item = new AngleMeasure(p1.x, p1.y, p0.x, p0.y, p2.x, p2.y);

        item.setContext(context);
        item.scaleDimensions();
        // The stored values are offsets. The reader adds 7 to the label mode and 16 to the unit,
        // and writeCurveItem subtracts the same amounts, so a label mode of 9 is stored as 2.
        item.setLabelMode(bytes[28] + 7);
        item.setClockwise(bytes[29] == 2);
        item.setAngleMode(bytes[30]);
        int parameter22 = bytes[31];
        item.setUnit(bytes[32] + 16);

        item.setColorScheme(bytes[33]);
        // Flag written by writeCurveItem. When it is 1, the stored parts are discarded and the
        // parts become a single "?".
        int checkParts31 = bytes[34];
        int position = 35;
        byte[] stringBytes;
        int objectType, objectSize;
        int counter = 0;
        do {
            // read prefix, suffix, value
            counter++;
            header = Arrays.copyOfRange(bytes, position, position + 5);
            objectType = header[0];
            objectSize = decoder.bytesToInt(header[1], header[2],
                    header[3], header[4]);
            if (objectType <= 0 || objectType >= 9) {
                break;
            }
            position += 5;
            if (!fits(bytes, position, objectSize)) {
                break;
            }
            stringBytes = Arrays.copyOfRange(bytes, position, position + objectSize);
            switch (objectType) {
                case kindString: {
                    if (counter == 1) {
                        item.setPrefix(readString(stringBytes));
                    } else if (counter == 2) {
                        readString(stringBytes);
                        item.setSuffix(readString(stringBytes));
                    }
                    break;
                }
                case kindStringArray: {
                    String[] stringArray = readStringArray(stringBytes);
                    if (checkParts31 == 1) {
                        item.setPartsArray(new String[]{"?"});
                    } else if (stringArray != null) {
                        item.setPartsArray(stringArray);
                    }
                    break;
                }
                default:
                    break;
            }
            position += objectSize;
        } while (position < bytes.length);

        item.lock();
        res.add(item);
    }

    /**
     * The fixed part holds four bounds floats, four corner points as eight floats, a scale float,
     * and four setting bytes at offsets 52 to 55. After it come a font block record at 56 whose
     * payload goes to readItemSettings, a string record whose text becomes the only part, and two
     * bytes for the selected and hover index.
     */
    private void readPolygonObject(byte[] bytes, List<MeasureShape> res) {
        float boundsX = decoder.bytesToFloat(bytes[0], bytes[1], bytes[2], bytes[3]);
        float boundsY = decoder.bytesToFloat(bytes[4], bytes[5], bytes[6], bytes[7]);
        float boundsWidth = decoder.bytesToFloat(bytes[8], bytes[9], bytes[10], bytes[11]);
        float boundsHeight = decoder.bytesToFloat(bytes[12], bytes[13], bytes[14], bytes[15]);
        float x1 = decoder.bytesToFloat(bytes[16], bytes[17], bytes[18], bytes[19]);
        float y1 = decoder.bytesToFloat(bytes[20], bytes[21], bytes[22], bytes[23]);
        float x2 = decoder.bytesToFloat(bytes[24], bytes[25], bytes[26], bytes[27]);
        float y2 = decoder.bytesToFloat(bytes[28], bytes[29], bytes[30], bytes[31]);
        float x3 = decoder.bytesToFloat(bytes[32], bytes[33], bytes[34], bytes[35]);
        float y3 = decoder.bytesToFloat(bytes[36], bytes[37], bytes[38], bytes[39]);
        float x4 = decoder.bytesToFloat(bytes[40], bytes[41], bytes[42], bytes[43]);
        float y4 = decoder.bytesToFloat(bytes[44], bytes[45], bytes[46], bytes[47]);
        float scale = decoder.bytesToFloat(bytes[48], bytes[49], bytes[50], bytes[51]);

        PointF p0 = new PointF(x1, y1);
        PointF p1 = new PointF(x3, y3);
        PointF p2 = new PointF(x2, y2);
        PointF p3 = new PointF(x4, y4);

        // writePolygonItem stores points[1], points[0], points[2] and points[3] in these slots, so
        // the constructor receives them as points[1], points[2], points[0] and points[3].
        TextQuadShape item = new TextQuadShape(p0.x, p0.y, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);

        item.setContext(context);
        item.scaleDimensions();
        // The label mode is stored minus 10 and the color scheme minus 8. The same label mode is
        // stored again at offset 55 and applied a second time.
        item.setLabelMode(bytes[52] + 10);
        item.setColorScheme(bytes[53] + 8);
        int parameter27 = bytes[54];
        item.setLabelMode(bytes[55] + 10);
        byte[] stringBytes;
        int objectType, objectSize;
        int position = 0;

        // The nested font block record must sit at offset 56, right after the fixed part.
        header = Arrays.copyOfRange(bytes, 56, 56 + 5);
        objectType = header[0];
        objectSize = decoder.bytesToInt(header[1], header[2],
                header[3], header[4]);
        // If either nested record overruns the payload, the whole polygon is dropped, because the
        // method returns before res.add.
        if (!fits(bytes, 56 + 5, objectSize)) {
            return;
        }
        stringBytes = Arrays.copyOfRange(bytes, 56 + 5, 56 + 5 + objectSize);
        readItemSettings(stringBytes, item);
        // read result string
        position = 56 + objectSize + 5;

        // The string record follows the font block at 56 plus its 5-byte header plus its length.
        // Example: a 60-byte font block payload puts this header at 121.
        header = Arrays.copyOfRange(bytes, position, position + 5);
        objectType = header[0];
        objectSize = decoder.bytesToInt(header[1], header[2], header[3], header[4]);
        position += 5;
        if (!fits(bytes, position, objectSize)) {
            return;
        }
        stringBytes = Arrays.copyOfRange(bytes, position, position + objectSize);
        item.setPartsArray(new String[]{readString(stringBytes)});
        position += objectSize;
        // The selected and hover index bytes must come directly after the string record.
        item.setSelectedIndex(bytes[position]);
        position++;
        item.setHoverIndex(bytes[position]);
        item.setUnit(-1);
        item.lock();
        res.add(item);
    }

    /**
     * The payload starts with a nested record in the background layout that holds the image.
     * Fourteen floats follow (bounds, four corners, scale, inverted alpha), then seven setting
     * bytes. If the nested record overruns the payload, the image shape is dropped.
     */
    private void readImageObject(byte[] bytes, List<MeasureShape> res) {
        int objectType;
        Bitmap bitmap;
        int objectSize;
        int position, length; // length = size of bitmap block

        PointF p0, p1, p2, p3;

        header = Arrays.copyOfRange(bytes, 0, 5);
        objectType = header[0];
        objectSize = decoder.bytesToInt(header[1], header[2], header[3], header[4]);
        position = 5;
        length = objectSize;
        if (!fits(bytes, position, length)) {
            return;
        }
        // decodeBitmap also leaves these encoded bytes in bitmapBytes, which setData below
        // attaches to the item.
        bitmap = decodeBitmap(Arrays.copyOfRange(bytes, position, position + length));
        position += length;

        float boundsX = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float boundsY = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float boundsWidth = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float boundsHeight = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);

        float x0 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float y0 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float x1 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float y1 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);

        float x2 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float y2 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);

        float x3 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        float y3 = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);

        float scale = decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);
        // Alpha is stored inverted: a stored 0.25 gives an alpha fraction of 0.75, and
        // writeImageItem writes 1 minus the fraction back.
        float alphaFraction = 1f - decoder.bytesToFloat(bytes[position++], bytes[position++], bytes[position++], bytes[position++]);

        p0 = new PointF(x0, y0);
        // The second and third stored points are swapped back, as in readPolygonObject, because
        // writeImageItem stores points[1], points[0], points[2] and points[3].
        p1 = new PointF(x2, y2);
        p2 = new PointF(x1, y1);
        p3 = new PointF(x3, y3);

        QuadShape item = new QuadShape(bitmap, p0.x, p0.y, p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
        item.setContext(context);
        item.scaleDimensions();
        item.setData(bitmapBytes);
        item.setAlphaFraction(alphaFraction);

        // The seven setting bytes are in writeImageItem's order: a label-mode copy, color scheme,
        // zero, label mode minus 10, originX, an originX copy, and originY. Only the second,
        // fourth, fifth and seventh are applied.
        int parameter25 = bytes[position++];
        item.setColorScheme(bytes[position++]);
        int parameter26 = bytes[position++];
        item.setLabelMode(bytes[position++] + 10);
        item.setOriginX(bytes[position++]);
        int parameter27 = bytes[position++];
        item.setOriginY(bytes[position++]);
        item.setUnit(-1);

        item.lock();
        res.add(item);

    }


    /**
     * Writes the background and every shape to a temp file in the directory of AppState.filePath,
     * not of filePath, checks it with isValidFile, and then moves it to filePath. Any exception
     * makes it return false. With deleteBitmaps set, the background and each QuadShape image are
     * recycled after a successful save, so neither can be drawn again.
     */
    public boolean saveFile(Bitmap bitmap, List<MeasureShape> objectList, boolean deleteBitmaps, String filePath) {

        File nf = new File(AppState.filePath);
        File df = new File(nf.getParent());
        df.mkdirs();
        String path = nf.getParent() + "/tempFile.mmf";
        try {
            RandomAccessFile f = new RandomAccessFile(path, "rw");
            try {
                // A temp file left by an earlier save must not keep its longer tail.
                f.setLength(0);
                // The background record comes first. writeBitmap chooses between re-encoding the
                // bitmap and reusing jpegData.
                writeBitmap(f, bitmap, jpegData);
                // The first matching instanceof branch wins, so this order decides the format for
                // a shape that is an instance of several listed types. A shape of none of these
                // types is not saved.
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof LineObject) {
                        writeTextItem(f, objectList.get(i));
                    } else if (objectList.get(i) instanceof AngleMeasure) {
                        writeCurveItem(f, objectList.get(i));
                    } else if (objectList.get(i) instanceof TextQuadShape) {
                        writePolygonItem(f, objectList.get(i));
                    } else if (objectList.get(i) instanceof QuadShape) {
                        writeImageItem(f, objectList.get(i));
                    } else if (objectList.get(i) instanceof TextShape) {
                        writeLabelItem(f, objectList.get(i));
                    }
                }
            } finally {
                // Closed in finally, so the handle is released even when a write throws, and
                // before moveFile reads and renames the temp file.
                f.close();
            }
            moveFile(path, filePath);
            // Recycling happens only after the move succeeded, because a failed move throws past
            // this point.
            if (deleteBitmaps) {
                bitmap.recycle();
                for (int i = 0; i < objectList.size(); i++) {
                    if (objectList.get(i) instanceof QuadShape) {
                        objectList.get(i).getImage().recycle();
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure is logged and reported as false, including the RuntimeException that
            // moveFile throws for an invalid temp file.
            Log.e(logTag, "ERROR: " + ex.getMessage());
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Saves to the current project path, AppState.filePath.
     */
    public boolean saveFile(Bitmap bitmap, List<MeasureShape> objectList, boolean deleteBitmaps) {
        return saveFile(bitmap, objectList, deleteBitmaps, AppState.filePath);
    }

    /**
     * Moves the finished temp file to toPath. Validation comes first, so an invalid temp file
     * never replaces the target. The target is deleted before the rename; when the rename fails,
     * the bytes are copied with ImageUtils.copyStreamToFile, and the temp file is deleted only if
     * the copy reports success.
     */
    private void moveFile(String fromPath, String toPath) throws IOException {
        File fromFile, toFile;

        fromFile = new File(fromPath);
        // The temp file just written is checked, not the file it replaces.
        if (!new MeasureFile(context, fromPath).isValidFile()) {
            throw new RuntimeException("file is not valid");
        }
        toFile = new File(toPath);
        toFile.delete();
        if (!fromFile.renameTo(toFile)) {
            // renameTo cannot move to another volume; the temp file is copied there instead.
            FileInputStream in = new FileInputStream(fromFile);
            boolean copied = ImageUtils.copyStreamToFile(in, toPath);
            in.close();
            if (!copied) {
                throw new RuntimeException("file is not moved");
            }
            fromFile.delete();
        }
    }

    // following code is for save function
    private void writeHeader(RandomAccessFile f, int objectType, int length) throws IOException {
        // Every record starts with the five bytes the readers expect: the kind in one byte, then
        // the payload length as a 4-byte little-endian int. The length counts only the payload,
        // not this header.
        writeByte(f, objectType);
        writeInt(f, length);
    }

    /**
     * Emits a kindText record in the order readTextObject parses it: end points, text size, six
     * setting bytes, then nested prefix, suffix, parts array and font block. fullLength must equal
     * the bytes actually written, so any change to what is written needs the same change to the
     * sum.
     */
    private void writeTextItem(RandomAccessFile f, MeasureShape item) throws IOException {
        byte[] bytesForPrefix = item.getPrefix().getBytes(BinaryFileReader.ENCODING);
        byte[] bytesForSuffix = item.getSuffix().getBytes(BinaryFileReader.ENCODING);
        byte[] bytesForText = item.getText().getBytes(BinaryFileReader.ENCODING);
        // An array record is a 5-byte header plus a 2-byte count, plus, for each part, a string
        // record with 9 bytes of overhead (5 header, 4 length) and its text. Example: parts "12"
        // and "5" give 7 + 11 + 10 = 28.
        int stringArrayLength = 7;
        for (int i = 0; i < item.getDigitCount(); i++) {
            stringArrayLength += item.getParts()[i].getBytes(BinaryFileReader.ENCODING).length;
            stringArrayLength += 9;
        }
        // The font block is a 5-byte header, 3 flag bytes and ten floats, which is 48 bytes; its
        // trailing text record adds 9 plus the text.
        int fontBlockLength = 48;
        // 26 is the fixed part: five floats (20 bytes) plus six bytes. Each string record adds 9
        // plus its bytes.
        int fullLength = 9 + bytesForPrefix.length + 26 + (9 + bytesForSuffix.length) + stringArrayLength + fontBlockLength + (9 + bytesForText.length);
        writeHeader(f, kindText, fullLength);
        writeFloat(f, item.pixelToValue(true, item.points.get(0).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(0).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(0).getEndX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(0).getEndY()));
        // The text-size slot is always written as 1.
        writeFloat(f, 1f);
        writeByte(f, item.getLabelMode());
        writeByte(f, item.isClockwise() ? 2 : 1);
        writeByte(f, item.getAngleMode());
        writeByte(f, item.getLabelMode());
        writeByte(f, item.getUnit());
        writeByte(f, item.getColorScheme());
        writeStringBytes(f, bytesForPrefix);
        writeStringBytes(f, bytesForSuffix);
        writeStringArray(f, item, stringArrayLength);
        writeFontBlock(f, item.getText(), bytesForText, item);
    }

    /**
     * Like writeTextItem, but with a third point, seven setting bytes and the check flag. The
     * fixed part is 35 bytes: six point floats and one size float (28 bytes) plus seven bytes.
     */
    private void writeCurveItem(RandomAccessFile f, MeasureShape item) throws IOException {
        byte[] bytesForPrefix = item.getPrefix().getBytes(BinaryFileReader.ENCODING);
        byte[] bytesForSuffix = item.getSuffix().getBytes(BinaryFileReader.ENCODING);
        byte[] bytesForText = item.getText().getBytes(BinaryFileReader.ENCODING);
        int checkPartsValue = 0;
        // Parts of "?" or empty are replaced on the item itself before saving, by the whole and
        // hundredths digits of the half sweep, and flagged so readCurveObject shows "?" again.
        // Example: a half sweep of 37.25 stores the parts "37" and "25" with flag 1. The parts
        // array must not be empty.
        if (item.getParts()[0].equals("?") || item.getParts()[0].equals("")) {
            // save as check value = 1
            checkPartsValue = 1;
            float halfSweep = item.getHalfSweep();
            item.setPartsArray(new String[]{String.valueOf((int) halfSweep),
                    String.valueOf((int) ((halfSweep % 1f) * 100))});
        }
        // Computed after the replacement above, so the lengths match the parts actually written.
        int stringArrayLength = 7;
        for (int i = 0; i < item.getDigitCount(); i++) {
            stringArrayLength += item.getParts()[i].getBytes(BinaryFileReader.ENCODING).length;
            stringArrayLength += 9;
        }
        int fontBlockLength = 48;
        int fullLength = 9 + bytesForPrefix.length + 35 + (9 + bytesForSuffix.length) + stringArrayLength + fontBlockLength + (9 + bytesForText.length);
        writeHeader(f, kindCurve, fullLength);
        // Stored as points[1] start, then points[0] start and end; readCurveObject passes them to
        // AngleMeasure in a matching order.
        writeFloat(f, item.pixelToValue(true, item.points.get(1).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(1).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(0).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(0).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(0).getEndX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(0).getEndY()));
        writeFloat(f, 1f);
        // The offsets undo the +7 and +16 that readCurveObject adds.
        writeByte(f, item.getLabelMode() - 7);
        writeByte(f, item.isClockwise() ? 2 : 1);
        writeByte(f, item.getAngleMode());
        writeByte(f, item.getLabelMode() - 7);
        writeByte(f, item.getUnit() - 16);
        writeByte(f, item.getColorScheme());
        writeByte(f, checkPartsValue);

        writeStringBytes(f, bytesForPrefix);
        writeStringBytes(f, bytesForSuffix);
        writeStringArray(f, item, stringArrayLength);
        writeFontBlock(f, item.getText(), bytesForText, item);
    }

    /**
     * Emits a kindPolygon record matching readPolygonObject: the fixed 56 bytes, a font block, a
     * plain text record, and the two index bytes.
     */
    private void writePolygonItem(RandomAccessFile f, MeasureShape item) throws IOException {
        byte[] bytesForText = item.getText().getBytes(BinaryFileReader.ENCODING);
        // 106 + 2 * (9 + text) equals 56 fixed bytes, plus the font block (57 + text), plus the
        // text record (9 + text), plus 2 index bytes. Example: a 5-byte text gives 106 + 28 = 134
        // = 56 + 62 + 14 + 2.
        int fullLength = 106 + 2 * (9 + bytesForText.length);
        writeHeader(f, kindPolygon, fullLength);

        writeFloat(f, item.pixelToValue(true, item.points.get(1).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(1).getStartY()));
        // The bounds are written as the points[1] position with zero width and height.
        writeFloat(f, 0f);
        writeFloat(f, 0f);
        writeFloat(f, item.pixelToValue(true, item.points.get(1).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(1).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(0).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(0).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(2).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(2).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(3).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(3).getStartY()));
        writeFloat(f, 1f);

        // The reverse of the +10 and +8 that readPolygonObject adds.
        writeByte(f, item.getLabelMode() - 10);
        writeByte(f, item.getColorScheme() - 8);
        writeByte(f, 0);
        writeByte(f, item.getLabelMode() - 10);
        // The font block comes before the string record, which is the order readPolygonObject
        // expects.
        writeFontBlock(f, item.getText(), bytesForText, item);

        writeStringBytes(f, bytesForText);
        writeByte(f, item.getSelectedIndex());
        writeByte(f, item.getHoverIndex());
    }

    /**
     * Emits a kindImage record as readImageObject parses it: a nested image record, fourteen
     * floats and seven bytes.
     */
    private void writeImageItem(RandomAccessFile f, MeasureShape item) throws IOException {
        // The total is 73 + data: the nested image record (10 + data for its header, length int
        // and version byte), 14 floats (56 bytes) and 7 bytes. imageDataSize must return exactly
        // the length writeImageData later writes, so a rectangular image is PNG-encoded twice,
        // once to measure and once to write.
        int fullLength = 63 + imageDataSize((QuadShape) item) + 5 + 5;
        writeHeader(f, kindImage, fullLength);
        writeImageData(f, (QuadShape) item);
        writeFloat(f, item.pixelToValue(true, item.points.get(1).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(1).getStartY()));
        // The bounds width and height are differences between corner end points, converted with
        // pixelToValue.
        writeFloat(f, item.pixelToValue(true, item.points.get(2).getEndX() - item.points.get(0).getEndX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(3).getEndY() - item.points.get(1).getEndY()));

        writeFloat(f, item.pixelToValue(true, item.points.get(1).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(1).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(0).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(0).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(2).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(2).getStartY()));
        writeFloat(f, item.pixelToValue(true, item.points.get(3).getStartX()));
        writeFloat(f, item.pixelToValue(false, item.points.get(3).getStartY()));
        writeFloat(f, 1f);

        writeFloat(f, 1f - item.getAlphaFraction());

        writeByte(f, item.getLabelMode() - 10);
        writeByte(f, item.getColorScheme());
        writeByte(f, 0);
        writeByte(f, item.getLabelMode() - 10);

        // originX is written twice so that originY lands in the seventh byte, where
        // readImageObject reads it.
        writeByte(f, item.getOriginX());
        writeByte(f, item.getOriginX());
        writeByte(f, item.getOriginY());
    }

    /**
     * Labels are written as a bare kindLabel record, which readLabelObject reads back into a
     * TextShape.
     */
    private void writeLabelItem(RandomAccessFile f, MeasureShape item) throws IOException {
        byte[] bytesForText = item.getText().getBytes(BinaryFileReader.ENCODING);
        writeLabelBytes(f, bytesForText);
    }

    /**
     * A string record's payload is a 4-byte byte count followed by the bytes, so the header length
     * is 4 + count, as readString expects.
     */
    private void writeStringBytes(RandomAccessFile f, byte[] bytesForText) throws IOException {
        writeHeader(f, kindString, 4 + bytesForText.length);
        writeInt(f, bytesForText.length);
        writeRaw(f, bytesForText);
    }

    /**
     * Same layout as writeStringBytes, under the kindLabel kind.
     */
    private void writeLabelBytes(RandomAccessFile f, byte[] bytesForText) throws IOException {
        writeHeader(f, kindLabel, 4 + bytesForText.length);
        writeInt(f, bytesForText.length);
        writeRaw(f, bytesForText);
    }

    /**
     * For a new file the bitmap is JPEG-encoded at quality 80. Otherwise the bytes read from the
     * file are written back and the bitmap argument is not used. Only readBitmapObject sets
     * jpegData, so saving an existing file needs an earlier readObjects on this instance.
     */
    private void writeBitmap(RandomAccessFile f, Bitmap bitmap, byte[] jpegData) throws IOException {

        if (AppState.isNewFile) {
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, blob);
            byte[] bitmapBytes = blob.toByteArray();
            writeBitmapBytes(f, bitmapBytes);
        } else {
            writeBitmapBytes(f, jpegData);
        }
    }

    /**
     * Rectangular images are re-encoded as lossless PNG; others keep the bytes they were loaded
     * with.
     */
    private void writeImageData(RandomAccessFile f, QuadShape image) throws IOException {
        if (image.isRectangle()) {
            // use PNG - no header
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            image.getImage().compress(Bitmap.CompressFormat.PNG, 100, blob);
            byte[] bytes_png = blob.toByteArray();
            writeBitmapBytes(f, bytes_png);
        } else {
            writeBitmapBytes(f, image.getData());
        }
    }

    /**
     * The payload is a 4-byte int, a version byte and the image, hence length + 5. The int holds
     * the image length + 1, which readBitmapObject reduces by one into selectedIndex.
     */
    private void writeBitmapBytes(RandomAccessFile f, byte[] bitmapBytes) throws IOException {
        int fullLength = bitmapBytes.length + 5;
        writeHeader(f, kindBitmap, fullLength);
        int version = 0;
        writeInt(f, bitmapBytes.length + 1);
        f.write(version);
        f.write(bitmapBytes);
    }

    /**
     * Returns the number of image bytes writeImageData will write. It takes the same branch, so
     * the record length stays exact.
     */
    private int imageDataSize(QuadShape image) {
        int result = 0;
        if (image.isRectangle()) {
            // use PNG - no header
            ByteArrayOutputStream blob = new ByteArrayOutputStream();
            image.getImage().compress(Bitmap.CompressFormat.PNG, 100, blob);
            result = blob.size();
        } else {
            result = image.getData().length;
        }
        return result;
    }

    /**
     * fullLength is the whole record including its own header, as the callers compute it, so 5 is
     * removed for the header value. Writes the part count as a short, then one string record per
     * part. The parts array must hold at least getDigitCount entries.
     */
    private void writeStringArray(RandomAccessFile f, MeasureShape item, int fullLength) throws IOException {
        int length = item.getDigitCount();
        writeHeader(f, kindStringArray, fullLength > 0 ? fullLength - 5 : 0);
        writeShort(f, length);
        for (int i = 0; i < length; i++) {
            byte[] b = item.getParts()[i].getBytes(BinaryFileReader.ENCODING);
            writeStringBytes(f, b);
        }
    }

    // to read use method readItemSettings
    private void writeFontBlock(RandomAccessFile f, String text, byte[] bytesForText, MeasureShape item) throws IOException {
        // The payload is 3 flag bytes and ten floats (43 bytes) plus the nested text record (9 +
        // text), which is 52 + text, written here as 48 + 4 + text.
        int fullLength = 48 + 4 + bytesForText.length;
        writeHeader(f, kindShape3, fullLength);

        // The first flag is 1 only for a TextQuadShape, the second is its inverse, and the third
        // is always 0.
        writeByte(f, item instanceof TextQuadShape ? 1 : 0);
        writeByte(f, item instanceof TextQuadShape ? 0 : 1);
        writeByte(f, 0);
        // readItemSettings reads the second float as the font size, so the value written next is
        // what comes back into the item.
        writeFloat(f, 2f);
        writeFloat(f, item.getValue());
        writeFloat(f, 0f);
        writeFloat(f, 0f);

        // measure the text bounds
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(item.getValue());
        // Measures the text's pixel bounds using the item's value as text size and the default
        // typeface; only the width and height are kept.
        paint.getTextBounds(text, 0, text.length(), bounds);
        int height = bounds.height();
        int width = bounds.width();

        writeFloat(f, width);
        writeFloat(f, height);
        writeFloat(f, 0f);
        writeFloat(f, 0f);
        writeFloat(f, 0f);
        writeFloat(f, 0f);
        writeStringBytes(f, bytesForText);
    }


    /**
     * Keeps the low 8 bits, so 255 and -1 both become 0xFF, which a reader taking a signed byte
     * sees as -1. Values below -128 or above 127 do not read back unchanged.
     */
    public void writeByte(RandomAccessFile f, int i) throws IOException {
        byte[] bytes;
        bytes = ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put((byte) i).array();
        f.write(bytes);
    }

    public void writeFloat(RandomAccessFile f, float fl) throws IOException {
        byte[] bytes;
        // byte order is reversed
        bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(fl).array();
        f.write(bytes);
    }

    public void writeInt(RandomAccessFile f, int i) throws IOException {
        byte[] bytes;
        bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array();
        f.write(bytes);
    }

    /**
     * Writes 16 bits little-endian, low byte first; counts above 65535 wrap.
     */
    public void writeShort(RandomAccessFile f, int i) throws IOException {
        byte[] bytes;
        bytes = new byte[]{(byte) (i & 255), (byte) ((i >> 8) & 255)};
        f.write(bytes);
    }

    public void writeRaw(RandomAccessFile f, byte[] bytes) throws IOException {
        f.write(bytes);
    }

    /**
     * Walks the top-level headers from offset 0 without reading payloads. Returns false for a
     * missing file unless AppState.isNewFile is set, for a kind outside 0 to 8 other than
     * kindHeader, or for a length below 0 or above maxObjectSize. Returns true at the first header
     * whose length is 0. It shares position and header with readObjects.
     */
    public boolean isValidFile() {
        boolean result = false;
        if (!decoder.exists()) {
            if (!AppState.isNewFile) {
                Log.e(logTag, "checkIfFileIsValid 1");
                return result;
            }
        }
        position = 0;
        do {
            header = decoder.readBytes(position, 5);
            int objectType = header[0];
            if (objectType != kindHeader) {
                if ((objectType < kindImage) || (objectType > kindLabel)) {
                    Log.e(logTag, "checkIfFileIsValid 2");
                    return result;
                }
            }
            int size_of_object = decoder.bytesToInt(header[1], header[2], header[3], header[4]);
            // A negative or oversized length fails here; a length of zero is handled next as the
            // end marker.
            if ((size_of_object < 0) || (size_of_object > maxObjectSize)) {
                Log.e(logTag, "checkIfFileIsValid 3");
                return result;
            }
            if (size_of_object == 0) {
                result = true;
                return result;
            }
            // Skips the header and the payload together, landing on the next header.
            position += 5;
            position += size_of_object;

        } while (true);
    }


}
