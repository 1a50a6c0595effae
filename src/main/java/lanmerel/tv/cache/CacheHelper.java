/*
 * Holds one disk-backed and one memory-mapped ICache implementation behind static accessors, built
 * once from an Android Context. init stores the helper in a static holder field only while that
 * field is null. get, getMmap and getDisk then hand out one of the two delegates from that holder,
 * and get returns the memory-mapped one. CacheHelper itself also implements ICache, but its own
 * methods ignore their arguments and return fixed values.
 */
package lanmerel.tv.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.Serializable;

import lanmerel.tv.cache.disk.DiskLruCacheDelegate;
import lanmerel.tv.cache.mmap.MMKVDelegate;

public final class CacheHelper implements ICache {
    public static final String TAG = "CacheHelper";

    public final DiskLruCacheDelegate diskLruCacheDelegate;
    public final MMKVDelegate mmkvDelegate;

    /**
     * Builds the disk delegate first; if its constructor throws IOException, the mmap delegate is
     * never built and no helper is produced.
     */
    public CacheHelper(Context context) throws IOException {
        diskLruCacheDelegate = new DiskLruCacheDelegate(context);
        mmkvDelegate = new MMKVDelegate(context);
    }


    /**
     * Static holder for the single instance; its field is public, so code outside this class can
     * also replace it.
     */
    public static class Inner {
        public static CacheHelper cacheHelper = null;
    }

    /**
     * Creates the helper only while the holder is null, so repeat calls keep the first instance.
     * An IOException is printed and swallowed, which leaves the holder null so that a later call
     * tries again.
     */
    public static void init(Context context) {

        if (Inner.cacheHelper == null) {
            try {
                Inner.cacheHelper = new CacheHelper(context);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * init must have succeeded first; until then the holder is null and this dereference fails.
     * Returns the same delegate as getMmap.
     */
    public static ICache get() {
        return Inner.cacheHelper.mmkvDelegate;
    }

    public static ICache getMmap() {
        return Inner.cacheHelper.mmkvDelegate;
    }

    public static ICache getDisk() {
        return Inner.cacheHelper.diskLruCacheDelegate;
    }

    /**
     * The ICache methods implemented on CacheHelper itself return fixed values whatever the key or
     * default: an empty array, null, false, -1, -1.0F or -1L. put and clear keep nothing, and
     * remove returns false.
     */
    @Override
    public byte[] getAsBytes(String key) {
        return new byte[0];
    }

    @Override
    public byte[] getAsBytes(String key, byte[] defaultValue) {
        return new byte[0];
    }

    @Override
    public void clear() {

    }

    @Override
    public Bitmap getAsBitmap(String key) {
        return null;
    }

    @Override
    public Bitmap getAsBitmap(String key, Bitmap defaultValue) {
        return null;
    }

    @Override
    public boolean getAsBoolean(String key) {
        return false;
    }

    @Override
    public boolean getAsBoolean(String key, boolean defaultValue) {
        return false;
    }

    @Override
    public Drawable getAsDrawable(String key) {
        return null;
    }

    @Override
    public Drawable getAsDrawable(String key, Drawable defaultValue) {
        return null;
    }

    @Override
    public float getAsFloat(String key) {
        return -1.0F;
    }

    @Override
    public float getAsFloat(String key, float defaultValue) {
        return -1.0F;
    }

    @Override
    public int getAsInt(String key) {
        return -1;
    }

    /**
     * For example, getAsInt("x", 5) returns -1, not 5.
     */
    @Override
    public int getAsInt(String key, int defaultValue) {
        return -1;
    }

    @Override
    public long getAsLong(String key) {
        return -1L;
    }

    @Override
    public long getAsLong(String key, long defaultValue) {
        return -1L;
    }

    @Override
    public <T> T getAsSerializable(String key) {
        return null;
    }

    @Override
    public <T> T getAsSerializable(String key, T defaultValue) {
        return null;
    }

    @Override
    public String getAsString(String key) {
        return null;
    }

    @Override
    public String getAsString(String key, String defaultValue) {
        return null;
    }

    @Override
    public void put(String key, float value) {

    }

    @Override
    public void put(String key, int value) {

    }

    @Override
    public void put(String key, long value) {

    }

    @Override
    public void put(String key, Bitmap value) {

    }

    @Override
    public void put(String key, Drawable value) {

    }

    @Override
    public void put(String key, Serializable value) {

    }

    @Override
    public void put(String key, String value) {

    }

    @Override
    public void put(String key, boolean value) {

    }

    @Override
    public void put(String key, byte[] value) {

    }

    @Override
    public boolean remove(String key) {
        return false;
    }
}
