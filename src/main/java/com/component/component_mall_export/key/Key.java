/*
 * Mutable, serializable holder of five String slots and one Serializable slot, passed between
 * pages as a single extra. Each setter returns this, so values can be chained, as in new
 * Key().setKey1("a").setKey2("b"). @Keep stops the shrinker from removing or renaming the class
 * and its fields.
 */
package com.component.component_mall_export.key;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 页面跳转时传递参数的key对象
 */
@Keep
public class Key implements Serializable{

    private String key1;

    private String key2;

    private String key3;

    private String key4;

    private String key5;

    /**
     * Whatever is stored here, and everything it references, must also be Serializable, or writing
     * the Key fails with NotSerializableException.
     */
    private Serializable key6;

    public String getKey1() {
        return key1;
    }

    /**
     * Returning this lets setter calls chain; the other setters follow the same pattern.
     */
    public Key setKey1(String key1) {
        this.key1 = key1;
        return this;
    }

    public String getKey2() {
        return key2;
    }

    public Key setKey2(String key2) {
        this.key2 = key2;
        return this;
    }

    public String getKey3() {
        return key3;
    }

    public Key setKey3(String key3) {
        this.key3 = key3;
        return this;
    }

    public String getKey4() {
        return key4;
    }

    public Key setKey4(String key4) {
        this.key4 = key4;
        return this;
    }

    public String getKey5() {
        return key5;
    }

    public Key setKey5(String key5) {
        this.key5 = key5;
        return this;
    }

    public Serializable getKey6() {
        return key6;
    }

    public Key setKey6(Serializable key6) {
        this.key6 = key6;
        return this;
    }
}
