/*
 * Holds a page's algorithm type, set and read unchanged.
 */
package com.drabelio.android.phone.zdoc.module;

public class AlgorithmModule {
    private String algoType;

    public String getAlgoType() {
        return algoType;
    }

    public void setAlgoType(String algoType) {
        this.algoType = algoType;
    }
}
