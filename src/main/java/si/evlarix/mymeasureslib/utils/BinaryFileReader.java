/*
 * Reads raw byte ranges from a file path given at construction and turns little-endian byte groups
 * into ints, floats and UTF-32 text. Callers take a slice with readBytes, then pass its bytes to
 * the static converters, which need no instance.
 */
package si.evlarix.mymeasureslib.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryFileReader {

    private final static String TAG = BinaryFileReader.class.getSimpleName();
    public static String ENCODING = "UTF-32";
    private String path = "";

    public BinaryFileReader(String path) {
        this.path = path;
    }

    public boolean exists() {
        File file = new File(this.path);
        Log.e(TAG, "PathToMMFfile: " + this.path);
        return file.exists();
    }

    /**
     * Opens the file afresh on every call and closes it in finally. On an IOException the error is
     * logged and the array of count zero bytes is still returned, so a failed read shows up as
     * zeros rather than as an exception.
     */
    public byte[] readBytes(int offset, int count) {
        byte[] bytes = new byte[count];
        try {
            RandomAccessFile r = new RandomAccessFile(path, "r");
            try {
                r.seek(offset);
                r.read(bytes);
            } finally {
                r.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "Error readFromFile 1: " + e.getMessage());
        }
        return bytes;
    }

    /**
     * b1 is the least significant byte; for example bytes 0x01, 0x00, 0x00, 0x00 give 1.
     */
    public static int bytesToInt(byte b1, byte b2, byte b3, byte b4) {
        byte[] intValue = new byte[]{b1, b2, b3, b4};
        ByteBuffer wrapped = ByteBuffer.wrap(intValue);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getInt();
    }

    /**
     * The two high bytes are zero, so the result is an unsigned 16-bit value from 0 to 65535;
     * bytes 0xFF, 0xFF give 65535, not -1.
     */
    public static int twoBytesToInt(byte b1, byte b2) {
        byte[] intValue = new byte[]{b1, b2, 0, 0};
        ByteBuffer wrapped = ByteBuffer.wrap(intValue);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getInt();
    }

    public static float bytesToFloat(byte b1, byte b2, byte b3, byte b4) {
        byte[] floatValue = new byte[]{b1, b2, b3, b4};
        ByteBuffer wrapped = ByteBuffer.wrap(floatValue);
        wrapped.order(ByteOrder.LITTLE_ENDIAN);
        return wrapped.getFloat();
    }

    /**
     * Decodes with the UTF-32 charset by name; on an encoding error it logs and returns the empty
     * string.
     */
    public static String bytesToString(byte[] bytes) {
        String message = "";
        try {
            message = new String(bytes, "UTF-32");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "byteArrayToString Error: " + e.getMessage());
        }
        return message;
    }
}
