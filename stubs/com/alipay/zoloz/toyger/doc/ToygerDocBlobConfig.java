// Stand-in for ZOLOZ's com.alipay.zoloz.toyger.doc.ToygerDocBlobConfig (closed SDK, not served): the
// result blob's settings, read from a scan task's JSON (fastjson fills the public fields).
package com.alipay.zoloz.toyger.doc;

public class ToygerDocBlobConfig {
    public String subType;
    public float ratio;
    public int pageNo;
    public String pubkey;
    public String docType;
}
