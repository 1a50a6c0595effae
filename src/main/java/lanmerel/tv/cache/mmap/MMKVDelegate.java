/*
 * Stores and reads cache values in MMKV's default store, behind the ICache interface. The
 * constructor initializes MMKV, and every getter and setter then goes through MMKV.defaultMMKV(),
 * so all instances share one store and the object keeps no state of its own. Ints, booleans,
 * floats, longs, strings and byte arrays use MMKV's matching typed calls. Serializable objects
 * (other than four boxed primitives), bitmaps and drawables are turned into byte arrays by Utils
 * and stored with putBytes. Their getters fetch bytes with a null default and return the caller's
 * default when nothing is stored.
 */
package lanmerel.tv.cache.mmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.mmkv.MMKV;

import java.io.Serializable;

import lanmerel.tv.cache.ICache;
import lanmerel.tv.cache.disk.Utils;

public class MMKVDelegate implements ICache {
    public static final String TAG = "MMKVDelegate";


    /**
     * Every other method calls MMKV.defaultMMKV(), so an instance must be constructed first, which
     * initializes MMKV with the application context, before any get or put is made.
     */
    public MMKVDelegate(Context context) {
        MMKV.initialize(context.getApplicationContext());
    }

    @Override
    public void put(String key, int value) {
        MMKV.defaultMMKV().putInt(key,value);
    }

    @Override
    public int getAsInt(String key) {
        // -1 is the miss value for the one-argument int, float and long getters, so a stored -1
        // reads the same as an absent key; pass an explicit default to tell the two apart.
        return getAsInt(key,-1);
    }

    @Override
    public int getAsInt(String key, int defaultVal) {
        return MMKV.defaultMMKV().getInt(key,defaultVal);
    }

    @Override
    public void put(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key,value);
    }

    @Override
    public boolean getAsBoolean(String key) {
        return getAsBoolean(key,false);
    }

    @Override
    public boolean getAsBoolean(String key, boolean defaultVal) {
        return MMKV.defaultMMKV().getBoolean(key,defaultVal);
    }

    @Override
    public void put(String key, float value) {
        MMKV.defaultMMKV().putFloat(key,value);
    }

    @Override
    public float getAsFloat(String key) {
        return getAsFloat(key,-1);
    }

    @Override
    public float getAsFloat(String key, float defaultVal) {
        return MMKV.defaultMMKV().getFloat(key,defaultVal);
    }

    @Override
    public void put(String key, long value) {
        MMKV.defaultMMKV().putLong(key,value);
    }

    @Override
    public long getAsLong(String key) {
        return getAsLong(key,-1);
    }

    @Override
    public long getAsLong(String key, long defaultVal) {
        return MMKV.defaultMMKV().getLong(key,defaultVal);
    }

    @Override
    public void put(String key, String value) {
        MMKV.defaultMMKV().putString(key,value);
    }

    @Override
    public String getAsString(String key) {
        // A missing key yields the empty string rather than null.
        return getAsString(key,"");
    }

    @Override
    public String getAsString(String key, String defaultVal) {
        return MMKV.defaultMMKV().getString(key,defaultVal);
    }

    @Override
    public void put(String key, byte[] value) {
        MMKV.defaultMMKV().putBytes(key,value);
    }

    @Override
    public byte[] getAsBytes(String key) {
        return getAsBytes(key,null);
    }

    @Override
    public byte[] getAsBytes(String key, byte[] defaultVal) {
        return MMKV.defaultMMKV().getBytes(key,defaultVal);
    }

    @Override
    public void put(String key, Serializable value) {
        // Only Integer, Boolean, Float and Long are unboxed into MMKV's typed slots. Such a value
        // must be read back with getAsInt, getAsBoolean, getAsFloat or getAsLong, because
        // getAsSerializable reads only the byte form written by the else branch.
        if(value instanceof Integer){
            put(key,((Integer) value).intValue());
        }else if(value instanceof Boolean){
            put(key,((Boolean)value).booleanValue());
        }else if(value instanceof Float){
            put(key,((Float)value).floatValue());
        }else if(value instanceof Long){
            put(key,((Long)value).longValue());
        }else {
            byte[] data = Utils.object2Bytes(value);
            put(key, data);
        }
    }

    @Override
    public <T> T getAsSerializable(String key) {
        return getAsSerializable(key,null);
    }

    @Override
    public <T> T getAsSerializable(String key, T defaultVal) {
        // A null from getBytes means the key holds no bytes, so the caller's default is returned
        // without calling Utils.bytes2Object.
        byte[] value = MMKV.defaultMMKV().getBytes(key,null);
        if(value == null){
            return defaultVal;
        }
        return (T)Utils.bytes2Object(value);
    }

    @Override
    public void put(String key, Bitmap value) {
        MMKV.defaultMMKV().putBytes(key, Utils.bitmap2Bytes(value));
    }

    @Override
    public Bitmap getAsBitmap(String key) {
        return getAsBitmap(key,null);
    }

    @Override
    public Bitmap getAsBitmap(String key, Bitmap defaultVal) {
        byte[] value = MMKV.defaultMMKV().getBytes(key, null);
        if(value == null){
            return defaultVal;
        }else {
            return Utils.bytes2Bitmap(value);
        }
    }

    @Override
    public void put(String key, Drawable value) {
        // The drawable is flattened to a bitmap and then to bytes, so getAsDrawable returns a new
        // Drawable rebuilt from the decoded bitmap, not the object that was stored.
        MMKV.defaultMMKV().putBytes(key,Utils.bitmap2Bytes(Utils.drawable2Bitmap(value)));
    }

    @Override
    public Drawable getAsDrawable(String key) {
        return getAsDrawable(key,null);
    }

    @Override
    public Drawable getAsDrawable(String key, Drawable defaultVal) {
        byte[] value = MMKV.defaultMMKV().getBytes(key,null);
        if(value == null){
            return defaultVal;
        }else {
            return Utils.bitmap2Drawable(Utils.bytes2Bitmap(value));
        }

    }

    @Override
    public boolean remove(String key) {
        // Returns true whether or not the key existed.
        MMKV.defaultMMKV().remove(key);
        return true;
    }

    @Override
    public void clear() {
        // Empties the whole default store, including keys written through other instances, since
        // they all share MMKV.defaultMMKV().
        MMKV.defaultMMKV().clear();
    }


}
