/*
 * Takes a made-up photo through the avatar flow, from the file on disk to the upload. It writes a
 * JPEG into the app's external files, lists it in MediaStoreFixture's PICTURES and registers that
 * provider under the MediaStore authority. It also maps the image's content URI to the file's
 * bytes and grants the storage and camera permissions. It then drives settings, the modifyHead
 * dialog, the album page and the crop page. It hands the crop result back to the album page by
 * hand, and ends when the server's user has an avatar.
 */
package com.component.component_mine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.activity.pictureSelector.cropPicture.CropPictureActivity;
import com.component.component_mine.activity.pictureSelector.selectPicture.SelectPictureActivity;
import com.component.component_mine.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.backend.Accounts;

/** A new avatar: settings -> album -> the phone's pictures -> crop -> compress -> upload. */
@RunWith(RobolectricTestRunner.class)
public class PictureSelectCropTest {

    @Test
    public void pickedPictureIsCroppedCompressedAndUploaded() throws Exception {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        // The photo goes under DCIM/Camera in the app's external files directory.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        dir.mkdirs();
        File photo = new File(dir, "IMG_0001.jpg");
        // The picture is a plain 600 by 400 orange image.
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 600, 400);
        g.dispose();
        ImageIO.write(image, "jpg", photo);
        // PICTURES is static, so it is cleared first to leave this photo as the only one listed.
        MediaStoreFixture.PICTURES.clear();
        MediaStoreFixture.PICTURES.add(photo);
        // Media queries resolve to the fixture provider because it is registered under
        // MediaStore.AUTHORITY.
        Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
        // Opening the images content URI with id 1 returns a new stream over the photo file.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), () -> {
                    try {
                        return new java.io.FileInputStream(photo);
                    } catch (java.io.FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        MineRouterNavigateManager.navigateSettingPage();
        SettingActivity settings = MineTests.open(MineTests.next(SettingActivity.class));
        MineTests.click(settings, R.id.mine_setting_head_btn);
        MineTests.dialog(settings, "modifyHead").findViewById(R.id.album_btn).performClick();

        SelectPictureActivity select = MineTests.open(MineTests.next(SelectPictureActivity.class));
        RecyclerView grid = select.findViewById(R.id.picture_recycler);
        // The grid counts two items, and the phone's picture sits at position 1.
        assertTrue("the phone's picture is not listed", MineTests.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        MineTests.item(grid, 1).findViewById(R.id.select_pic_img).performClick();

        Intent cropIntent = MineTests.next(CropPictureActivity.class);
        assertNotNull("crop page not opened", cropIntent);
        CropPictureActivity crop = MineTests.open(cropIntent);
        MineTests.click(crop, R.id.crop_complete_btn);
        // Tapping complete finishes the crop page with its result set, rather than starting
        // another page.
        assertTrue(crop.isFinishing());
        Intent cropped = shadowOf(crop).getResultIntent();
        assertTrue("crop failed: " + (cropped == null ? null : cropped.getExtras()), shadowOf(crop).getResultCode() == Activity.RESULT_OK);
        Uri output = cropped.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue("no cropped file", new File(output.getPath()).length() > 0);

        // Robolectric does not pass a finished page's result back on its own. Here the crop result
        // is given to the album page, which then goes on to upload.
        shadowOf(select).receiveResult(cropIntent, Activity.RESULT_OK, cropped);
        // The upload is asynchronous, so the test waits until the server's record for the user
        // holds a non-empty avatar.
        assertTrue("avatar not uploaded", MineTests.await(() -> user.avatar != null && !user.avatar.isEmpty()));
    }
}
