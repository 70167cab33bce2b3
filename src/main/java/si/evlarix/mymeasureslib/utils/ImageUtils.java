/*
 * Bitmap helpers: decoding an image file upright according to its EXIF orientation tag, and
 * copying a stream into a file. decodeOrientedBitmap decodes the whole bitmap, reads the tag,
 * rotates through rotateBitmap, then recycles the unrotated source when a new bitmap was made.
 */
package si.evlarix.mymeasureslib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Returns the same instance for 0 degrees; otherwise it returns a new rotated bitmap, and the
     * input stays the caller's to recycle.
     */
    public static Bitmap rotateBitmap(Bitmap b, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (degrees != 0) {
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        }
        return b;
    }

    /**
     * Returns null for a null path. Tag values other than the three rotations, mirrored ones
     * included, are returned without rotation. An ExifInterface failure surfaces as IOException.
     */
    public static Bitmap decodeOrientedBitmap(String path) throws IOException {
        Bitmap bitmapRotated = null;
        if (path != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmapRotated = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmapRotated = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmapRotated = rotateBitmap(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    bitmapRotated = bitmap;
                    break;
            }
            // Compares references: for 0 degrees and the normal case, the result is the decoded
            // bitmap itself, and recycling it here would free the returned bitmap.
            if (bitmap != bitmapRotated) {
                bitmap.recycle();
            }

        }

        return bitmapRotated;
    }

    /**
     * Copies in 1 KB chunks until read returns -1, closing the output in finally. It returns false
     * on any exception, including failing to open the output; the input stream is not closed here.
     */
    public static boolean copyStreamToFile(InputStream inputStream, String outFile) {
        try {
            OutputStream out = new FileOutputStream(outFile);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = inputStream.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
