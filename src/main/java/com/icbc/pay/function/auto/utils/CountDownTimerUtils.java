package com.icbc.pay.function.auto.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on the "get code" button: while running the button is disabled and shows the
 * seconds left; at the end it is enabled again in the given text colour and the listener is told.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView textView;
    private final int colorId;
    private CharSequence originalText;
    private finishLisenter finishListener;

    public interface finishLisenter {
        void hidehint();
    }

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval, int colorId) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.colorId = colorId;
    }

    /** Starts the countdown. */
    public void start_new() {
        start();
    }

    public void setFinishLisenter(finishLisenter listener) {
        this.finishListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (originalText == null) {
            originalText = textView.getText();
        }
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if (originalText != null) {
            textView.setText(originalText);
        }
        textView.setClickable(true);
        textView.setEnabled(true);
        if (colorId != 0) {
            textView.setTextColor(textView.getResources().getColor(colorId));
        }
        if (finishListener != null) {
            finishListener.hidehint();
        }
    }
}
