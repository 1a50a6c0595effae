/*
 * Groups one page's config: collection settings, algorithm settings and the list of scan task
 * configs, each stored by reference with no null checks.
 */
package com.drabelio.android.phone.zdoc.module;

import java.util.List;

/**
 * The remote config of one document page.
 */
public class DocModule {
    private CollModule coll;
    private AlgorithmModule algorithm;
    private List<ScanTaskConfig> scanAlgorithm;

    public CollModule getColl() {
        return coll;
    }

    public void setColl(CollModule coll) {
        this.coll = coll;
    }

    public AlgorithmModule getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(AlgorithmModule algorithm) {
        this.algorithm = algorithm;
    }

    public List<ScanTaskConfig> getScanAlgorithm() {
        return scanAlgorithm;
    }

    /**
     * Keeps the caller's list instance, so later changes to it show through the getter.
     */
    public void setScanAlgorithm(List<ScanTaskConfig> scanAlgorithm) {
        this.scanAlgorithm = scanAlgorithm;
    }
}
