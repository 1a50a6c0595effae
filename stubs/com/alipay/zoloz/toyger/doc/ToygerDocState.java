// Stand-in for ZOLOZ's com.alipay.zoloz.toyger.doc.ToygerDocState (closed SDK, not served): what the
// algorithm sees in one frame.
package com.alipay.zoloz.toyger.doc;

public class ToygerDocState {
    public boolean hasFace;
    public boolean hasDoc;
}
