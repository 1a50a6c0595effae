// Stand-in for ZOLOZ's com.alipay.zoloz.toyger.doc.ToygerDocCallback (closed SDK, not served).
package com.alipay.zoloz.toyger.doc;

import com.alipay.zoloz.toyger.algorithm.TGFrame;

import java.util.Map;

/**
 * Receives the scan service's completion code with its frame, per-frame state updates and coded
 * events, each answering a boolean.
 */
public interface ToygerDocCallback {
    boolean onComplete(int code, TGFrame capturedImageData);

    boolean onStateUpdated(ToygerDocState toygerDocState, ToygerDocAttr toygerDocAttr, Map<String, Object> map);

    boolean onEvent(int code, Map<String, Object> args);
}
