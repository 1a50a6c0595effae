package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioManager;

import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.scan.ScanQRCodeActivity;
import com.component.component_mine.activity.scan.camera.CameraManager;
import com.component.component_mine.activity.scan.confirm.ConfirmLoginActivity;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Accounts;
import standin.backend.MineEndpoints;

/** A TV shows a QR code; the phone's camera sees it, the app decodes it and the user confirms the TV's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanConfirmLoginTest {

    /** A camera preview frame (NV21) of the given size showing the QR code of text. */
    private static byte[] frameShowing(String text, Point size) throws Exception {
        int side = Math.min(size.x, size.y) * 3 / 4;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.x * size.y * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        int left = (size.x - side) / 2;
        int top = (size.y - side) / 2;
        for (int y = 0; y < size.y; y++) {
            for (int x = 0; x < size.x; x++) {
                boolean inside = x >= left && x < left + side && y >= top && y < top + side;
                frame[y * size.x + x] = (byte) (inside && qr.get(x - left, y - top) ? 16 : 235);
            }
        }
        return frame;
    }

    @Test
    public void scannedCodeIsConfirmedForTheSignedInUser() throws Exception {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        String tvCode = MineEndpoints.newQrSession();
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);

        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        MineFragmentServiceManager.navigateScanQRCodePage(host);
        ScanQRCodeActivity scan = MineTests.open(MineTests.next(ScanQRCodeActivity.class));
        // the preview surface comes up (the display's part), then the camera (Robolectric's camera device) runs
        scan.surfaceCreated(scan.findViewById(R.id.scanner_view) == null ? null : ((android.view.SurfaceView) scan.findViewById(R.id.scanner_view)).getHolder());
        MineTests.settle();
        assertNotNull("camera not opened", CameraManager.get().getCamera());
        shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(frameShowing(tvCode, CameraManager.get().getCameraResolution()));

        Intent confirm = MineTests.next(ConfirmLoginActivity.class);
        assertNotNull("decoded code did not open the confirm page", confirm);
        assertEquals(tvCode, confirm.getStringExtra("scanResult"));
        ConfirmLoginActivity page = MineTests.open(confirm);
        MineTests.click(page, R.id.confirm_login_btn);
        assertTrue("the TV's sign-in was not confirmed", MineTests.await(() -> user.userId.equals(MineEndpoints.qrSessionUser(tvCode))));
    }
}
