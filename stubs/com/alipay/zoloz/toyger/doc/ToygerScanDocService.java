// Stand-in for ZOLOZ's com.alipay.zoloz.toyger.doc.ToygerScanDocService (closed SDK with a native
// document-detection algorithm, not served). No algorithm runs here: it never reports a state or
// a capture, and it makes no result blob.
package com.alipay.zoloz.toyger.doc;

import android.content.Context;

import com.alipay.zoloz.toyger.algorithm.TGFrame;

import java.util.Map;

public class ToygerScanDocService {
    private ToygerDocCallback callback;

    public boolean init(Context context, String license, ToygerDocCallback callback) {
        this.callback = callback;
        return false;
    }

    public void config(String algoConfig, String blobConfig, Map<String, Object> params) {
    }

    public void scan(TGFrame frame) {
    }

    public void reset() {
    }

    public void release() {
        callback = null;
    }

    public Map<String, Object> generateScanBlob(String bisToken, int retryTimes, Map<String, Object> extParams) {
        return null;
    }
}
