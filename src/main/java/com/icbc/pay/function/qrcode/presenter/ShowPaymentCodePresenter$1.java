/*
 * Builds the payment-code bitmap and hands it to the UI. run checks the presenter's view, decodes
 * the logo resource and encodes code into a square bitmap with that logo. It then posts a
 * QrCodeShowTask to the main looper, which reaches back through this object's presenter field to
 * set the image.
 */
package com.icbc.pay.function.qrcode.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.icbc.library.R;
import com.icbc.pay.common.utils.ViewUtil;

// Encodes the payment code off the main thread; created by name from the native layer
class ShowPaymentCodePresenter$1 implements Runnable {

    final String code;
    final ShowPaymentCodePresenter presenter;

    public ShowPaymentCodePresenter$1(ShowPaymentCodePresenter presenter, String codeString) {
        this.presenter = presenter;
        code = codeString;
    }

    @Override
    public void run() {
        // With no view there is no context for the resources or the size, so nothing is encoded or
        // posted.
        if (presenter.mView != null) {
            // add logo
            Bitmap logo = BitmapFactory.decodeResource(presenter.mView.getContext().getResources(),
                    R.mipmap.qrcode_logo);
            int size = ViewUtil.dp2px(presenter.mView.getContext(), 160.0F);
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(code, size, logo);
            // Views may only be touched on the main thread, so the finished bitmap is posted
            // rather than set here.
            new Handler(Looper.getMainLooper()).post(new QrCodeShowTask(this, bitmap));
        }
    }
}
