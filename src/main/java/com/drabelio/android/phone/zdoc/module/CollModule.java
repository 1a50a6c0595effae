/*
 * Bean for one page's collection settings: document type, page number, algorithm type and scan
 * timeout. Each is stored and returned unchanged through its getter and setter.
 */
package com.drabelio.android.phone.zdoc.module;

/**
 * Collection settings of one document page.
 */
public class CollModule {
    private String docType;
    private int pageNo;
    private String algoType;
    /** Seconds. */
    private int scanTimeout;

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getAlgoType() {
        return algoType;
    }

    public void setAlgoType(String algoType) {
        this.algoType = algoType;
    }

    public int getScanTimeout() {
        return scanTimeout;
    }

    /**
     * No range check: zero or negative values are kept as given.
     */
    public void setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
    }
}
