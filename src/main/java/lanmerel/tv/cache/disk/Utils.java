/*
 * Converts between byte arrays and the bitmap, drawable and object values that
 * DiskLruCacheDelegate stores. bitmap2Bytes and bytes2Bitmap form a PNG round trip, object2Bytes
 * and bytes2Object a Java serialization round trip. drawable2Bitmap and bitmap2Drawable let a
 * drawable travel as PNG bytes.
 */
package lanmerel.tv.cache.disk;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Conversions between stored bytes and bitmaps, drawables and serialized objects. Each returns
 * null for null or empty input, or when the conversion fails.
 */
public final class Utils {

    private Utils() {
    }

    /** PNG bytes of the bitmap. */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect on the result.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // decodeByteArray gives null for bytes it cannot decode, which callers treat like a
        // missing value.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Java serialization of the object. */
    public static byte[] object2Bytes(Object object) {
        if (object == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream objectOut = new ObjectOutputStream(out);
            objectOut.writeObject(object);
            // Closing the object stream flushes its buffered data into out; without it toByteArray
            // could miss the end of the stream.
            objectOut.close();
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object bytes2Object(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The drawable's own bitmap, or the drawable drawn at its intrinsic size (at least 1 x 1). */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's bitmap is returned as is, not copied or redrawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so such a drawable, e.g. a ColorDrawable, is drawn into a 1 x 1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        // Opaque drawables get RGB_565, two bytes per pixel with no alpha; any other opacity keeps
        // alpha in ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable bitmap2Drawable(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The drawable takes its density from the system resources, as no Context is passed in.
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }
}
