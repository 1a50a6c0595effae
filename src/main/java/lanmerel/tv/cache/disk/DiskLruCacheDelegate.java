/*
 * Stores each value as a file in a private directory under the app's files directory, named by the
 * hex MD5 of its key. Every typed put method turns its value into bytes and hands them to write.
 * Values become UTF-8 text, PNG or Java serialization. Every getter reads the bytes back through
 * read and converts them, falling back to its default when the file is missing or does not
 * convert. read, write, remove and clear are synchronized on the instance, so one instance never
 * interleaves file access from two threads. write replaces a file through a temporary file and a
 * rename.
 */
package lanmerel.tv.cache.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import lanmerel.tv.cache.ICache;

/**
 * ICache kept in files: one file per key (named by the key's MD5) in the app's files directory,
 * so values survive a restart of the process and a clearing of the cache. Numbers and booleans
 * are stored as text, Serializable values in Java serialization, bitmaps and drawables as PNG.
 */
public class DiskLruCacheDelegate implements ICache {
    public static final String TAG = "DiskLruCacheDelegate";
    public static final String DIR_NAME = "DiskLruCache";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public final File directory;

    /**
     * Throws IOException when the store's directory cannot be made.
     */
    public DiskLruCacheDelegate(Context context) throws IOException {
        // Files land in the same DiskLruCache folder for every instance, so two instances made
        // from any context see the same entries.
        directory = new File(context.getApplicationContext().getFilesDir(), DIR_NAME);
        // isDirectory is checked first because mkdirs returns false when the directory already
        // exists; only a directory that is missing and cannot be made ends in the exception.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("can not create " + directory);
        }
    }

    /**
     * Maps a key to its file name. %032x pads the digest's positive BigInteger to 32 hex digits,
     * so a digest starting with a zero byte still gives a 32-character name, and any key, even one
     * holding path separators, becomes a plain file name.
     */
    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8));
            return new File(directory, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            // Without MD5 the key's hashCode names the file, so two keys with equal hash codes
            // then share one file.
            return new File(directory, String.valueOf(key.hashCode()));
        }
    }

    /**
     * Returns the file's whole content, or null for a null key, a missing file or an IOException.
     */
    private synchronized byte[] read(String key) {
        if (key == null) {
            return null;
        }
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                // The buffer is sized from the file's length. The loop repeats because one read
                // call may return fewer bytes than asked, and it stops at end of stream.
                byte[] data = new byte[(int) file.length()];
                int offset = 0;
                int count;
                while (offset < data.length && (count = in.read(data, offset, data.length - offset)) != -1) {
                    offset += count;
                }
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null data deletes the entry, so storing a null String, bitmap or drawable removes the key
     * instead of writing an empty file.
     */
    private synchronized void write(String key, byte[] data) {
        if (key == null) {
            return;
        }
        if (data == null) {
            remove(key);
            return;
        }
        File file = file(key);
        // The bytes go to <name>.tmp and are synced to disk before the rename, so a failure
        // mid-write leaves the previous file in place rather than a partly written one.
        File tmp = new File(directory, file.getName() + ".tmp");
        try {
            FileOutputStream out = new FileOutputStream(tmp);
            try {
                out.write(data);
                out.getFD().sync();
            } finally {
                out.close();
            }
            // If the rename fails while the target exists, the old file is deleted and the rename
            // is tried once more.
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a failed write the partial temporary file is removed and any previous value
            // stays.
            tmp.delete();
        }
    }

    private String readText(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, UTF8);
    }

    private void writeText(String key, String value) {
        write(key, value == null ? null : value.getBytes(UTF8));
    }

    @Override
    public byte[] getAsBytes(String key) {
        return getAsBytes(key, null);
    }

    @Override
    public byte[] getAsBytes(String key, byte[] defaultValue) {
        byte[] data = read(key);
        return data == null ? defaultValue : data;
    }

    /**
     * Deletes every file in the directory, leftover .tmp files included; listFiles gives null when
     * the directory can't be listed, and then nothing is deleted.
     */
    @Override
    public synchronized void clear() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public Bitmap getAsBitmap(String key) {
        return getAsBitmap(key, null);
    }

    @Override
    public Bitmap getAsBitmap(String key, Bitmap defaultValue) {
        Bitmap bitmap = Utils.bytes2Bitmap(read(key));
        return bitmap == null ? defaultValue : bitmap;
    }

    @Override
    public boolean getAsBoolean(String key) {
        return getAsBoolean(key, false);
    }

    @Override
    public boolean getAsBoolean(String key, boolean defaultValue) {
        String text = readText(key);
        // Boolean.parseBoolean yields true only for "true" in any case, so stored text such as
        // "yes" or "1" reads as false; the default applies only when the key is missing.
        return text == null ? defaultValue : Boolean.parseBoolean(text.trim());
    }

    @Override
    public Drawable getAsDrawable(String key) {
        return getAsDrawable(key, null);
    }

    @Override
    public Drawable getAsDrawable(String key, Drawable defaultValue) {
        // Decodes the same PNG bytes as getAsBitmap, so a key written by either the bitmap or the
        // drawable put can be read both ways.
        Bitmap bitmap = Utils.bytes2Bitmap(read(key));
        return bitmap == null ? defaultValue : Utils.bitmap2Drawable(bitmap);
    }

    @Override
    public float getAsFloat(String key) {
        // -1 is the default for a missing or unparsable number here and in the int and long
        // getters, so a stored -1 can't be told from an absent key.
        return getAsFloat(key, -1);
    }

    @Override
    public float getAsFloat(String key, float defaultValue) {
        try {
            String text = readText(key);
            return text == null ? defaultValue : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public int getAsInt(String key) {
        return getAsInt(key, -1);
    }

    @Override
    public int getAsInt(String key, int defaultValue) {
        // Text written by put(float), such as "3.5", fails Integer.parseInt and gives the default;
        // trim lets surrounding whitespace pass.
        try {
            String text = readText(key);
            return text == null ? defaultValue : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public long getAsLong(String key) {
        return getAsLong(key, -1);
    }

    @Override
    public long getAsLong(String key, long defaultValue) {
        try {
            String text = readText(key);
            return text == null ? defaultValue : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public <T> T getAsSerializable(String key) {
        return getAsSerializable(key, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getAsSerializable(String key, T defaultValue) {
        // bytes2Object gives null for a missing file or for bytes that are not a serialized
        // object, such as a key written as text, and the default is returned.
        Object object = Utils.bytes2Object(read(key));
        if (object == null) {
            return defaultValue;
        }
        try {
            return (T) object;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * A missing key reads as null.
     */
    @Override
    public String getAsString(String key) {
        return getAsString(key, null);
    }

    @Override
    public String getAsString(String key, String defaultValue) {
        String text = readText(key);
        return text == null ? defaultValue : text;
    }

    @Override
    public void put(String key, float value) {
        // String.valueOf writes a float with a dot regardless of locale, e.g. 0.5f as "0.5", which
        // Float.parseFloat reads back.
        writeText(key, String.valueOf(value));
    }

    @Override
    public void put(String key, int value) {
        writeText(key, String.valueOf(value));
    }

    @Override
    public void put(String key, long value) {
        writeText(key, String.valueOf(value));
    }

    @Override
    public void put(String key, Bitmap value) {
        write(key, Utils.bitmap2Bytes(value));
    }

    @Override
    public void put(String key, Drawable value) {
        write(key, Utils.bitmap2Bytes(Utils.drawable2Bitmap(value)));
    }

    /**
     * Strings, numbers and booleans passed as Serializable are stored as text like their own put
     * methods do, so the typed getters read them back.
     */
    @Override
    public void put(String key, Serializable value) {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            writeText(key, String.valueOf(value));
            return;
        }
        // If serialization fails, object2Bytes gives null and write then removes the key instead
        // of keeping an old value.
        write(key, Utils.object2Bytes(value));
    }

    @Override
    public void put(String key, String value) {
        writeText(key, value);
    }

    @Override
    public void put(String key, boolean value) {
        writeText(key, String.valueOf(value));
    }

    @Override
    public void put(String key, byte[] value) {
        write(key, value);
    }

    @Override
    public synchronized boolean remove(String key) {
        // True only when a file existed and was deleted; a null key gives false.
        return key != null && file(key).delete();
    }
}
