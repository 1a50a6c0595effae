/*
 * The constructor turns the caller's formats, charset and point callback into a decode hint map.
 * Starting the thread prepares a looper on it and creates the DecodeHandler there. A latch makes
 * getHandler wait until run has created the handler, so the main thread can ask for it right after
 * start. The thread lives until the handler quits its looper.
 */
package com.component.component_mine.activity.scan.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes frames (QR code unless other formats are asked for).
 */
final class DecodeThread extends Thread {

    private final ScanActivityHandler activityHandler;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * A count of one, released once run has set the handler field.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(ScanActivityHandler activityHandler, Vector<BarcodeFormat> decodeFormats, String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.activityHandler = activityHandler;
        // A null or empty list falls back to QR code alone; EnumSet.copyOf would also throw on an
        // empty collection.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        } else {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.copyOf(decodeFormats));
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (resultPointCallback != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        }
    }

    Handler getHandler() {
        try {
            // If the wait is interrupted, the flag is restored and the returned handler may still
            // be null.
            handlerInitLatch.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(Looper.myLooper(), activityHandler, hints);
        // Counted down only after the assignment, so a waiter in getHandler sees the finished
        // handler.
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
