// Stand-in for ZOLOZ's com.alipay.zoloz.toyger.algorithm.TGFrame (closed SDK, not served): an image
// frame handed to the Toyger algorithm.
package com.alipay.zoloz.toyger.algorithm;

public class TGFrame {
    public byte[] data;
    public int width;
    public int height;
    public int frameMode;
    public int rotation;
}
