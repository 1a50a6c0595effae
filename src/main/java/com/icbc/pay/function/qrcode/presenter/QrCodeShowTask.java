/*
 * Main-thread step of the payment-code display: ShowPaymentCodePresenter$1 posts it with the
 * encoded bitmap, and run passes that bitmap to the presenter's view.
 */
package com.icbc.pay.function.qrcode.presenter;

import android.graphics.Bitmap;

/**
 *  显示二维码
 */
class QrCodeShowTask implements Runnable {

    private final ShowPaymentCodePresenter$1 task;
    private final Bitmap bitmap;

    public QrCodeShowTask(ShowPaymentCodePresenter$1 task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        task.presenter.mView.setQrCode(bitmap);
    }

}
