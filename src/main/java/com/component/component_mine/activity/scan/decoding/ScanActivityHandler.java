/*
 * Everything here runs on the main looper, and the decode thread is owned from construction.
 * restartPreviewAndDecode asks the camera to send one preview frame to the decode handler as
 * MSG_DECODE. The reply decides what happens next: a failure asks for another frame, while a
 * success stops the loop and hands the result to the activity. state is PREVIEW while a frame is
 * out, SUCCESS after a result and DONE after quitSynchronously, which must be called to stop the
 * preview and the thread.
 */
package com.component.component_mine.activity.scan.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.component.component_mine.activity.scan.ScanQRCodeActivity;
import com.component.component_mine.activity.scan.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Vector;

/**
 * Drives scanning on the main thread: starts the preview, asks the camera for a frame, hands it to
 * the decode thread, and gives a decoded text to the activity (a failed frame asks for the next).
 */
public final class ScanActivityHandler extends Handler {

    /**
     * Both handlers share these codes: 1 and 2 are sent to the decode thread, and 3 and 4 come
     * back here.
     */
    static final int MSG_DECODE = 1;
    static final int MSG_QUIT = 2;
    static final int MSG_DECODE_SUCCEEDED = 3;
    static final int MSG_DECODE_FAILED = 4;

    private enum State {PREVIEW, SUCCESS, DONE}

    private final ScanQRCodeActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public ScanActivityHandler(ScanQRCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        // ZXing calls this from the decode thread while decoding, so the viewfinder receives
        // points off the UI thread; a null view skips the point.
        decodeThread = new DecodeThread(this, decodeFormats, characterSet, (ResultPoint point) -> {
            if (activity.getViewfinderView() != null) {
                activity.getViewfinderView().addPossibleResultPoint(point);
            }
        });
        decodeThread.start();
        // Set to SUCCESS so the guard in restartPreviewAndDecode passes and the first frame gets
        // requested.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == MSG_DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            // No new frame is requested here, so scanning pauses after the first result.
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == MSG_DECODE_FAILED) {
            state = State.PREVIEW;
            // getHandler may block until the decode thread has built its handler.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
        }
    }

    public void quitSynchronously() {
        state = State.DONE;
        CameraManager.get().stopPreview();
        // The preview is stopped first, then the decode looper is told to quit.
        Message.obtain(decodeThread.getHandler(), MSG_QUIT).sendToTarget();
        try {
            // Waits at most 500 ms; if the thread is still running, join simply returns.
            decodeThread.join(500L);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        // Drops replies already queued so none reach the activity after quitting.
        removeMessages(MSG_DECODE_SUCCEEDED);
        removeMessages(MSG_DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        // Acts only from SUCCESS, so a call while a frame is outstanding doesn't request a second
        // one.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), MSG_DECODE);
            activity.drawViewfinder();
        }
    }
}
