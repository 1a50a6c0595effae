// Stand-in for ZOLOZ's com.alipay.zoloz.toyger.doc.ToygerDocAttr (closed SDK, not served).
package com.alipay.zoloz.toyger.doc;

public class ToygerDocAttr {
}
