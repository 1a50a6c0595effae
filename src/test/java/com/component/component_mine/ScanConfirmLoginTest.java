package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.component.component_home.ChannelPageTest;
import com.component.component_mine.activity.scan.ScanQRCodeActivity;
import com.component.component_mine.activity.scan.camera.CameraManager;
import com.component.component_mine.activity.scan.confirm.ConfirmLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.talmetec.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.backend.Accounts;
import standin.backend.Backend;
import standin.backend.MineEndpoints;
import testsupport.AppDriver;

/** A TV shows a QR code; the phone's camera sees it, the app decodes it and the user confirms the TV's sign-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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

    /** A new user signed in on the phone scans, from home's scan icon, the QR code of text: the confirm page it opens. */
    private static ConfirmLoginActivity scan(String phone, String text) throws Exception {
        Activity home = ChannelPageTest.home(phone);
        // the user allowed the camera when the app asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        View scanIcon = home.findViewById(com.component.component_home.R.id.home_fragment_top_scan_img);
        assertTrue("scan icon off the screen", scanIcon.getGlobalVisibleRect(new Rect()) && scanIcon.performClick());
        MineTests.open(MineTests.next(ScanQRCodeActivity.class));
        // the preview surface comes up (the display's part), then the camera (Robolectric's camera device) runs
        assertTrue("camera not opened", MineTests.await(() -> CameraManager.get().getCamera() != null));
        MineTests.settle();
        shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(frameShowing(text, CameraManager.get().getCameraResolution()));

        Intent confirm = MineTests.next(ConfirmLoginActivity.class);
        assertNotNull("decoded code did not open the confirm page", confirm);
        assertEquals(text, confirm.getStringExtra("scanResult"));
        return MineTests.open(confirm);
    }

    private static String newPhone() {
        return "66" + (100000 + (int) (System.nanoTime() % 899999));
    }

    /**
     * Home's scan icon opens the scan page (its beep on, as the ringer is); the decoded code opens
     * the confirm page (drawn to target/screens/scan-confirm.png), and 確認登錄 signs the TV in.
     */
    @Test
    public void scannedCodeIsConfirmedForTheSignedInUser() throws Exception {
        String phone = newPhone();
        String tvCode = MineEndpoints.newQrSession();
        ConfirmLoginActivity page = scan(phone, tvCode);
        Accounts.User user = Accounts.userByPhone(phone, false);
        Launcher.draw(page, null, new File("target/screens/scan-confirm.png"));
        assertTrue(AppDriver.tap(page.findViewById(android.R.id.content), page.getString(R.string.mine_confirm_login_str)));
        assertTrue("the TV's sign-in was not confirmed", MineTests.await(() -> user.userId.equals(MineEndpoints.qrSessionUser(tvCode))));
    }

    /** A code whose address the server does not answer (404): after the failed confirm, 確認登錄 can be tapped again. */
    @Test
    public void aFailedConfirmLeavesTheButtonToTryAgain() throws Exception {
        ConfirmLoginActivity page = scan(newPhone(), Backend.root() + "bms/tvlogin/none");
        View button = page.findViewById(R.id.confirm_login_btn);
        assertTrue(AppDriver.tap(page.findViewById(android.R.id.content), page.getString(R.string.mine_confirm_login_str)));
        assertTrue("confirm button left disabled", MineTests.await(button::isClickable));
        assertTrue(Backend.requests().stream().anyMatch(r -> r.url.contains("tvlogin/none") && r.status == 404));
        assertFalse(page.isFinishing());
    }
}
