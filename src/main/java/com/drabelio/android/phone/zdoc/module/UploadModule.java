/*
 * Bean for one page's upload settings: document type, page number and image ratio, each set and
 * read without validation.
 */
package com.drabelio.android.phone.zdoc.module;

public class UploadModule {
    private String docType;
    private int pageNo;
    /**
     * Stays 0 until set.
     */
    private float ratio;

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

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
