// Stand-in for cn.bingoogolapple.qrcode.zxing.ZXingView (BGAQRCode-Android, not served): the ZXing
// flavour of the camera scanner view; see QRCodeView.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
