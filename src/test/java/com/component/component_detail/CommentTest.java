/*
 * Exercises commenting on the VOD detail page end to end. A signed-in user opens an asset and
 * reaches the input dialog through the comment button and then the comment list. The user types,
 * may pick a picture, and sends. The helpers find each dialog by its fragment tag and return its
 * decor view, so every field is looked up by id from there. Results are checked on the server
 * side, through the per-user records the backend keeps or the requests it recorded, after freshRun
 * has cleared the cached user and the recorded requests.
 */
package com.component.component_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.component.component_detail.comment.CommentFragment;
import com.component.component_detail.comment.helper.CommentContentInputDialogHelper;
import com.component.component_detail.vod.VodFragment;
import com.component.component_detail_export.DetailActivityServiceManager;
import com.component.component_mine.MediaStoreFixture;
import com.google.gson.JsonObject;
import com.lanmerel.tv.imageload.ImageLoaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.backend.Accounts;
import standin.backend.Backend;

/** Comments: the asset's comment list and writing a comment or a reply (length count, banned user). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentTest {

    private static final String MOVIE = "CTM_App_Page_Layout_Detail_Movie";

    @Before
    public void freshRun() {
        DetailTests.freshRun();
    }

    /** The content view of the dialog shown under tag, once it is shown. */
    private static View dialog(FragmentManager fm, String tag) {
        Fragment[] found = new Fragment[1];
        // Polls until the fragment exists, has a dialog and that dialog is showing. The array
        // holds the fragment because the lambda can only capture effectively final locals.
        DetailTests.await(() -> (found[0] = fm.findFragmentByTag(tag)) != null
                && ((DialogFragment) found[0]).getDialog() != null && ((DialogFragment) found[0]).getDialog().isShowing());
        assertNotNull("dialog " + tag + " not shown", found[0]);
        return ((DialogFragment) found[0]).getDialog().getWindow().getDecorView();
    }

    private static List<JsonObject> records(Accounts.User user, String kind) {
        return new ArrayList<>(Accounts.records(user.userId, kind));
    }

    /** The comment input of the VOD page: its comment button, then the comment list's send button. */
    private static View commentInput(VodFragment vod) {
        assertTrue("comments not fetched", DetailTests.await(() -> vod.commentFragment != null));
        DetailTests.tap(vod.vodDetailBinding.detailVodCommentBtn);
        // The comment button shows the comment list as a dialog tagged "comment" in the VOD
        // fragment's child manager. The input dialog is then opened from inside that list.
        dialog(vod.getChildFragmentManager(), "comment");
        CommentFragment comments = vod.commentFragment;
        assertTrue(DetailTests.await(() -> comments.isAdded() && comments.getView() != null));
        DetailTests.tap(comments.getView().findViewById(R.id.dialog_comment_send_btn));
        return dialog(comments.getChildFragmentManager(), "inputDialog");
    }

    /** The input's picture button, then the album's answer (the first picture): the picture is listed under the text. */
    private static void pickPicture(VodFragment vod, View input) {
        DetailTests.tap(input.findViewById(R.id.select_photo_img));
        // The picture button is expected to start the album with startActivityForResult. The
        // shadow records that call instead of opening anything.
        ShadowActivity.IntentForResult pick = shadowOf(vod.getActivity()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The result is delivered back to the same activity, so the app's result handling gets a
        // content URI under the external images table as if the album had returned it.
        shadowOf(vod.getActivity()).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)));
        assertTrue("picture not added", DetailTests.await(() -> input.findViewById(R.id.comment_photo_recycler).getVisibility() == View.VISIBLE));
    }

    @Test
    public void aCommentWrittenOnTheDetailPageReachesTheServerAndItsCountRunsFrom300() {
        Accounts.User user = DetailTests.signedIn("85363330001");
        View input = commentInput(DetailTests.openAsset("m1001", MOVIE));
        TextView text = input.findViewById(R.id.editText);
        TextView count = input.findViewById(R.id.input_num_txt);
        assertEquals("還可輸入300字", count.getText().toString());
        text.setText("夜航的結局很精彩");
        // The eight characters typed leave 300 − 8 = 292.
        assertEquals("還可輸入292字", count.getText().toString());
        DetailTests.tap(input.findViewById(R.id.send_comment_txt));

        // Sending is asynchronous, so the test waits until the backend holds exactly one comment
        // record for this user.
        assertTrue("comment not on the server", DetailTests.await(() -> records(user, "comment").size() == 1));
        assertEquals("夜航的結局很精彩", records(user, "comment").get(0).get("content").getAsString());
        assertEquals("m1001", records(user, "comment").get(0).get("objectId").getAsString());
    }

    /** The network is gone when the comment is sent: the user is told it was not sent. */
    @Test
    public void aCommentThatCannotBeSentIsReported() {
        DetailTests.signedIn("85363330005");
        View input = commentInput(DetailTests.openAsset("m1001", MOVIE));
        ((TextView) input.findViewById(R.id.editText)).setText("夜航的結局很精彩");
        // The backend is stopped only after the dialog is open, so the page loads normally and
        // just the send request fails.
        Backend.stop();
        try {
            DetailTests.tap(input.findViewById(R.id.send_comment_txt));
            assertTrue("not told", DetailTests.await(() -> "評論發送失敗，請稍後再試".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            Backend.start();
        }
    }

    /** A picture picked from the phone's album goes with the comment and is listed with it. */
    @Test
    public void aCommentWithAPictureIsSentWithItsImage() throws Exception {
        Accounts.User user = DetailTests.signedIn("85363330004");
        // A real JPEG file on disk for the album fixture to point at; at 600×400 the thumbnail has
        // something to decode.
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera/IMG_0002.jpg");
        photo.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", photo);
        // PICTURES is static, so it is emptied first and this file is the only one listed.
        MediaStoreFixture.PICTURES.clear();
        MediaStoreFixture.PICTURES.add(photo);
        // Registers the fixture as the provider for the MediaStore authority, so queries on the
        // URI that pickPicture returns are answered by it.
        Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
        VodFragment vod = DetailTests.openAsset("m1001", MOVIE);
        View input = commentInput(vod);

        // Granted before the picture button is tapped, since pickPicture expects that tap to start
        // the album picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        pickPicture(vod, input);
        // the picked picture's remove button (its word: 移除圖片) takes it off again; the user picks it once more
        View picked = DetailTests.item(input.findViewById(R.id.comment_photo_recycler), 0);
        ArrayList<View> remove = new ArrayList<>();
        // The remove button is found by its content description, the string resource, so the check
        // holds whatever view type carries it.
        picked.findViewsWithText(remove, vod.getString(R.string.detail_remove_picture_str), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, remove.size());
        // isShown alone passes for a view clipped out of sight; getGlobalVisibleRect also requires
        // part of it to be on screen.
        assertTrue(remove.get(0).isShown() && remove.get(0).getGlobalVisibleRect(new android.graphics.Rect()));
        DetailTests.tap(remove.get(0));
        // Removing the only picture hides the photo list again, and the second pick checks that
        // picking still works after a removal.
        assertEquals(View.GONE, input.findViewById(R.id.comment_photo_recycler).getVisibility());
        pickPicture(vod, input);
        View row = DetailTests.item(input.findViewById(R.id.comment_photo_recycler), 0);
        ImageView thumb = ((ImageLoaderView) row.findViewById(R.id.select_img)).getView();
        // The thumbnail loads asynchronously; a BitmapDrawable shows the JPEG was read and
        // decoded.
        assertTrue("picture not read", DetailTests.await(() -> thumb.getDrawable() instanceof BitmapDrawable));
        com.talmetec.Launcher.draw(vod.getActivity(), ((DialogFragment) vod.commentFragment.getChildFragmentManager().findFragmentByTag("inputDialog")).getDialog(),
                new File("target/screens/comment-input-picture.png"));
        ((TextView) input.findViewById(R.id.editText)).setText("海報很好看");
        DetailTests.tap(input.findViewById(R.id.send_comment_txt));
        assertTrue("comment not on the server", DetailTests.await(() -> records(user, "comment").size() == 1));

        // the asset's comment list, fetched again, gives the comment with its picture
        VodFragment again = DetailTests.openAsset("m1001", MOVIE);
        // A second openAsset fetches the comment list again. The comment must come back with its
        // text and exactly one image.
        assertTrue(DetailTests.await(() -> again.commentFragment != null && again.commentFragment.mCommentListModel != null
                && again.commentFragment.mCommentListModel.getData().getCommentList().stream()
                .anyMatch(c -> "海報很好看".equals(c.getContent()) && c.getImage().size() == 1)));
    }

    @Test
    public void aReplyCountsFrom150AndStopsThere() {
        Accounts.User user = DetailTests.signedIn("85363330002");
        VodFragment vod = DetailTests.openAsset("m1003", MOVIE);
        // Opens the input dialog directly through the detail service with the reply's asset and
        // comment ids, skipping the comment list.
        DetailActivityServiceManager.getDetailActivityService().showCommentInputDialog(vod.getActivity(),
                vod.getChildFragmentManager(), "m1003", "茶餐廳的早晨", "0", "c1", "c1", user.userId, 1);
        View input = dialog(vod.getChildFragmentManager(), "inputDialog");
        TextView text = input.findViewById(R.id.editText);
        TextView count = input.findViewById(R.id.input_num_txt);
        // A reply's counter starts at 150, half the comment limit.
        assertEquals("還可輸入150字", count.getText().toString());
        // Replies take no picture: the picture button is hidden but keeps its space (INVISIBLE,
        // not GONE).
        assertEquals(View.INVISIBLE, input.findViewById(R.id.select_photo_img).getVisibility());
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            longText.append('字');
        }
        android.widget.EditText edit = (android.widget.EditText) text;
        edit.setText(longText);
        // 150 characters fill the limit: 150 − 150 = 0 left.
        assertEquals("還可輸入0字", count.getText().toString());
        // the 151st character typed at the end is taken back
        edit.setSelection(150);
        edit.getText().insert(150, "多");
        // The inserted character is taken back, so the text stays at 150 and a toast names the
        // limit.
        assertEquals(150, edit.getText().length());
        assertEquals("最多輸入150個字", ShadowToast.getTextOfLatestToast());
        edit.setText("同意");
        DetailTests.tap(input.findViewById(R.id.send_comment_txt));
        assertTrue("reply not on the server", DetailTests.await(() -> records(user, "reply").size() == 1));
        // rootId is "c1", one of the ids handed to showCommentInputDialog above.
        assertEquals("c1", records(user, "reply").get(0).get("rootId").getAsString());
    }

    @Test
    public void aBannedUserIsToldAndNothingIsSent() {
        DetailTests.signedIn("85363330003");
        VodFragment vod = DetailTests.openAsset("m1001", MOVIE);
        // Builds the dialog by hand so that setBanned(true) can be passed. The helper is kept to
        // check its dialog at the end.
        CommentContentInputDialogHelper helper = CommentContentInputDialogHelper.builder(R.layout.layout_detail_dialog_input_comment_content)
                .setFragmentManager(vod.getChildFragmentManager())
                .setCommentType(CommentContentInputDialogHelper.COMMENT_TYPE.COMMENT_TYPE_TO_ASSET.ordinal())
                .setBanned(true)
                .setAssetId("m1001")
                .setAssetName("海港夜航")
                .setAssetType("0")
                .setRootId("")
                .setParentId("")
                .setParUserId("")
                .build(vod.getActivity())
                .createInputDialog()
                .showInputDialog();
        View input = dialog(vod.getChildFragmentManager(), "inputDialog");
        ((TextView) input.findViewById(R.id.editText)).setText("   ");
        DetailTests.tap(input.findViewById(R.id.send_comment_txt));
        // Text of spaces only gets the ask-for-content toast, not the banned one.
        assertEquals("請輸入評論內容", ShadowToast.getTextOfLatestToast());

        ((TextView) input.findViewById(R.id.editText)).setText("想說的話");
        DetailTests.tap(input.findViewById(R.id.send_comment_txt));
        assertEquals("您已被禁言，暫時無法發表評論", ShadowToast.getTextOfLatestToast());
        // settle runs the app for 300 ms, so a send, had one started, would show up in the
        // recorded requests.
        DetailTests.settle();
        assertTrue(DetailTests.requests("comment/send").isEmpty());
        // The dialog stays open after the refusal.
        assertTrue(helper.commentInputDialog.isVisible());
    }

    /** A comment as its writer left it on the server (the comment service's record). */
    private static void commentOnServer(Accounts.User user, String assetId, String id, String content) {
        // Written straight into the user's comment records, so the comment exists before the page
        // opens without going through the input dialog.
        JsonObject c = new JsonObject();
        c.addProperty("userId", user.userId);
        c.addProperty("userName", user.phone);
        c.addProperty("userImage", "");
        c.addProperty("commentId", id);
        c.addProperty("objectId", assetId);
        c.addProperty("content", content);
        c.addProperty("createTime", Backend.now());
        c.add("image", new com.google.gson.JsonArray());
        Accounts.records(user.userId, "comment").add(c);
    }

    @Test
    public void aShortCommentShowsWholeALongOneIsCutTillItsOpened() {
        Accounts.User user = DetailTests.signedIn("85363330004");
        // Five lines, more than the three the list shows before cutting.
        String longText = "第一行\n第二行\n第三行\n第四行\n第五行";
        commentOnServer(user, "m1003", "c901", "很好看的電影");
        commentOnServer(user, "m1003", "c902", longText);
        VodFragment vod = DetailTests.openAsset("m1003", MOVIE);
        assertTrue("comments not fetched", DetailTests.await(() -> vod.commentFragment != null));
        DetailTests.tap(vod.vodDetailBinding.detailVodCommentBtn);
        dialog(vod.getChildFragmentManager(), "comment");
        androidx.recyclerview.widget.RecyclerView list = vod.commentFragment.getView().findViewById(R.id.dialog_comment_recycler_view);
        List<String> shown = new ArrayList<>();
        TextView[] cut = new TextView[1];
        // Items bind after the list arrives, so the two rows are read again on every poll. cut
        // keeps the row whose text ends in 展開.
        DetailTests.await(() -> {
            shown.clear();
            for (int i = 0; i < 2; i++) {
                TextView content = DetailTests.item(list, i).findViewById(R.id.comment_item_content_txt);
                shown.add(content.getText().toString());
                cut[0] = content.getText().toString().endsWith("展開") ? content : cut[0];
            }
            return shown.contains("很好看的電影") && cut[0] != null;
        });
        // the short one whole, the long one up to three lines with 展開, which opens it
        assertTrue(shown.toString(), shown.contains("很好看的電影") && shown.contains("第一行\n第二行\n第三行...展開"));
        // The 展開 suffix carries a ClickableSpan; calling its onClick directly does what tapping
        // that word does.
        android.text.style.ClickableSpan[] open = ((android.text.Spanned) cut[0].getText()).getSpans(0, cut[0].length(), android.text.style.ClickableSpan.class);
        open[0].onClick(cut[0]);
        // Once opened, the whole text shows, followed by 收起.
        assertEquals(longText + "收起", cut[0].getText().toString());
    }
}
