/*
 * Frame bytes arrive with width and height in arg1 and arg2, pass through the camera manager's
 * luminance source and a HybridBinarizer, and go to one MultiFormatReader built once with the
 * thread's hints. Each decoded frame sends one reply to the main-thread handler, success with the
 * Result or failure without it, which keeps the scan loop going. A quit message stops this
 * thread's looper, which ends DecodeThread.run.
 */
package com.component.component_mine.activity.scan.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.component.component_mine.activity.scan.camera.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes preview frames on the decode thread and tells the ScanActivityHandler the outcome.
 */
final class DecodeHandler extends Handler {

    private final ScanActivityHandler activityHandler;
    /**
     * Reused for every frame and touched only from this handler's thread; its hints are set once
     * below and kept across frames.
     */
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(Looper looper, ScanActivityHandler activityHandler, Map<DecodeHintType, Object> hints) {
        super(looper);
        this.activityHandler = activityHandler;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == ScanActivityHandler.MSG_DECODE) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == ScanActivityHandler.MSG_QUIT) {
            // handleMessage runs on the decode thread, so myLooper is that thread's looper;
            // quitting it lets Looper.loop() in DecodeThread.run return.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        Result rawResult = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(CameraManager.get().buildLuminanceSource(data, width, height)));
            // decodeWithState keeps the hints set in the constructor, whereas ZXing's plain
            // decode(bitmap) would clear them first.
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException | IllegalArgumentException ignored) {
            // no code in this frame
        } finally {
            // Runs on success and failure alike, so no per-frame reader state carries into the
            // next frame.
            multiFormatReader.reset();
        }
        if (rawResult != null) {
            // The Result rides in obj; the failure message carries nothing, and the main handler
            // answers it by asking for the next frame.
            Message.obtain(activityHandler, ScanActivityHandler.MSG_DECODE_SUCCEEDED, rawResult).sendToTarget();
        } else {
            Message.obtain(activityHandler, ScanActivityHandler.MSG_DECODE_FAILED).sendToTarget();
        }
    }
}
