/*
 * Declares the typed key-value cache contract that the memory-mapped and disk delegates fulfil.
 * Each value type has a getter plus an overload taking a default, and put is overloaded by value
 * type.
 */
package lanmerel.tv.cache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public interface ICache{

    /**
     * Tags for the two backends: 0 for memory-mapped, 1 for disk.
     */
    public static final int TYPE_MMAP = 0;
    public static final int TYPE_DISK = 1;

    public byte[] getAsBytes(String key);

    /**
     * The overloads taking defaultValue let callers say what an absent key should yield; the
     * single-argument forms leave that to the implementation.
     */
    public byte[] getAsBytes(String key, byte[] defaultValue);

    public void clear();

    public Bitmap getAsBitmap(String key);

    public Bitmap getAsBitmap(String key, Bitmap defaultValue);

    public boolean getAsBoolean(String key);

    public boolean getAsBoolean(String key, boolean defaultValue);

    public Drawable getAsDrawable(String key);

    public Drawable getAsDrawable(String key, Drawable defaultValue);

    public float getAsFloat(String key);

    public float getAsFloat(String key, float defaultValue);

    public int getAsInt(String key);

    public int getAsInt(String key, int defaultValue);

    public long getAsLong(String key);

    public long getAsLong(String key, long defaultValue);

    public <T> T getAsSerializable(String key);

    public <T> T getAsSerializable(String key, T defaultValue);

    public String getAsString(String key);

    public String getAsString(String key, String defaultValue);

    public void put(String key, float value);

    public void put(String key, int value);

    public void put(String key, long value);

    public void put(String key, Bitmap value);

    public void put(String key, Drawable value);

    /**
     * Java picks the put overload from the argument's static type, so a String argument goes to
     * put(String, String), the more specific match, rather than to put(String, Serializable).
     */
    public void put(String key, Serializable value);

    public void put(String key, String value);

    public void put(String key, boolean value);

    public void put(String key, byte[] value);

    public boolean remove(String key);
}
