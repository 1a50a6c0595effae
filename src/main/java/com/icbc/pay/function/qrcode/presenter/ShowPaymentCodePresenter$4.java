package com.icbc.pay.function.qrcode.presenter;

import java.util.TimerTask;

// Periodic refresh of the payment code; created by name from the native layer
class ShowPaymentCodePresenter$4 extends TimerTask {

    final ShowPaymentCodePresenter presenter;

    public ShowPaymentCodePresenter$4(ShowPaymentCodePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A TimerTask runs on the Timer's own thread, not the main thread.
     */
    @Override
    public void run() {
        presenter.upDataQrCode();
    }
}
