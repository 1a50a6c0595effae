/*
 * Checks the messages area against the comment service. Helpers post comments, replies and likes
 * through CommentHttpRequestManager, and the tests then open the pages and compare what they list.
 * The first test stores one push message locally and expects the messages page to count two
 * replies from another user, not the user's own reply, and to list the single push row; a tap on
 * that row must open the web page and mark the message read. The second test checks that the
 * replies and likes pages list only what concerns the user's own comment, and that clear-all
 * empties the replies on the server.
 */
package com.component.component_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.component.component_mine.activity.about.AboutActivity;
import com.component.component_mine.activity.comment.MineCommentActivity;
import com.component.component_mine.activity.like.MineLikeActivity;
import com.component.component_mine.activity.message.MineMsgActivity;
import com.component.component_mine.activity.web.CommonWebActivity;
import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.db.IDatabaseHandleListener;
import com.component.component_mine_export.db.pushMsg.PushMsgModel;
import com.component.component_mine_export.db.pushMsg.PushMsgRepository;
import com.component.component_common.http.CommentHttpRequestManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Accounts;
import standin.backend.Backend;

/** Messages: push messages kept on the phone; other users' replies to and likes of the user's comments, from the comment service. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /** A call of the app's comment client (comment/send as a form, else query parameters); its answer's data. */
    private static JsonObject call(CommentHttpRequestManager.Type type, Object... args) {
        // A failure is turned into "{}", so the wait below always ends with parseable JSON and the
        // caller gets an empty object.
        String[] answer = new String[1];
        CommentHttpRequestManager.OnRequestListener listener = new CommentHttpRequestManager.OnRequestListener() {
            @Override
            public void onSuccess(String data) {
                answer[0] = data;
            }

            @Override
            public void onFail(int code, String mes) {
                answer[0] = "{}";
            }
        };
        // Only COMMENT_SEND goes through postRequest; every other type uses request.
        if (type == CommentHttpRequestManager.Type.COMMENT_SEND) {
            CommentHttpRequestManager.postRequest(listener, type, args);
        } else {
            CommentHttpRequestManager.request(listener, type, args);
        }
        MineTests.await(() -> answer[0] != null);
        JsonObject o = JsonParser.parseString(answer[0]).getAsJsonObject();
        // Returns the data object, or an empty object when data is missing or is not an object.
        return o.has("data") && o.get("data").isJsonObject() ? o.getAsJsonObject("data") : new JsonObject();
    }

    /** user's comment on m1001; its id. */
    private static String comment(Accounts.User user, String content) {
        // Differs from reply only in the fifth argument ("1" against "2") and in leaving the three
        // reply fields empty.
        return call(CommentHttpRequestManager.Type.COMMENT_SEND, "m1001", "海港夜航", "0", user.userId, "1", content, "", "", "", new ArrayList<>())
                .get("commentId").getAsString();
    }

    /** user's reply to a comment of its owner. */
    private static void reply(Accounts.User user, String commentId, Accounts.User owner, String content) {
        // Passes the comment id twice and then the owner's id, tying the reply to that comment and
        // to its owner.
        call(CommentHttpRequestManager.Type.COMMENT_SEND, "m1001", "海港夜航", "0", user.userId, "2", content, commentId, commentId, owner.userId, new ArrayList<>());
    }

    @Test
    public void pushMessagesShowAndATapMarksReadAndOpensTheLink() {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        Accounts.User other = Accounts.login("66" + (100000 + (int) (System.nanoTime() % 899999)));
        String mine = comment(user, "my comment");
        reply(other, mine, user, "nice");
        reply(other, mine, user, "agreed");
        // The user's reply to their own comment is added so that the count of 2 below shows it is
        // not counted.
        reply(user, mine, user, "my own reply is no message");
        PushMsgModel push = new PushMsgModel();
        // The current time makes the message id unique for each run.
        push.setMsg_id("uu6k8ra" + System.currentTimeMillis() + "000001");
        push.setTitle("New season");
        push.setText("Watch now");
        // The tap below is expected to open CommonWebActivity for this Type_H5 message.
        push.setType("Type_H5");
        push.setUrl("https://www.tv-portal.example/news.html");
        push.setTimeMills(String.valueOf(System.currentTimeMillis()));
        boolean[] saved = new boolean[1];
        PushMsgRepository.getInstance(RuntimeEnvironment.getApplication()).insertPushMsg(push, new IDatabaseHandleListener<PushMsgModel>() {
            @Override
            public void onSuccess() {
                saved[0] = true;
            }
        });
        // Waits for the insert, so the page's first load already sees the message.
        MineTests.await(() -> saved[0]);

        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        MineRouterNavigateManager.navigateMineMsgPage(host, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(host));
        MineMsgActivity page = MineTests.open(MineTests.next(MineMsgActivity.class));
        View root = page.getWindow().getDecorView();
        // The count ends in "(2)": the two replies from the other user, without the self-reply.
        assertTrue("reply count not shown", MineTests.await(() -> MineTests.text(root, R.id.msg_comment_num_txt).endsWith("(2)")));
        RecyclerView list = page.findViewById(R.id.msg_recycler_view);
        // One item: the single stored push message.
        assertTrue(MineTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        MineTests.item(list, 0).performClick();
        Intent web = MineTests.next(CommonWebActivity.class);
        assertNotNull(web);
        List<PushMsgModel> stored = new ArrayList<>();
        // Querying the repository again after the tap checks that the read flag was written to
        // storage, not only changed in the list.
        PushMsgRepository.getInstance(RuntimeEnvironment.getApplication()).queryAllPushMsg(new IDatabaseHandleListener<PushMsgModel>() {
            @Override
            public void onQueryAllSuccess(List<PushMsgModel> dataList) {
                stored.addAll(dataList);
            }
        });
        assertTrue("not marked read", MineTests.await(() -> stored.size() == 1 && stored.get(0).isClickFlag()));
    }

    @Test
    public void repliesAndLikesComeFromTheServerAndClearAll() {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        Accounts.User other = Accounts.login("66" + (100000 + (int) (System.nanoTime() % 899999)));
        String mine = comment(user, "my comment");
        reply(other, mine, user, "nice");
        call(CommentHttpRequestManager.Type.COMMENT_LIKE, "m1001", other.userId, user.userId, mine);
        String others = comment(other, "not mine");
        call(CommentHttpRequestManager.Type.COMMENT_LIKE, "m1001", user.userId, other.userId, others);

        MineRouterNavigateManager.navigateMineCommentPage();
        MineCommentActivity replies = MineTests.open(MineTests.next(MineCommentActivity.class));
        RecyclerView list = replies.findViewById(R.id.msg_recycler_view);
        // Only the other user's reply to the user's comment is listed, so there is one item.
        assertTrue(MineTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals("nice", MineTests.text(MineTests.item(list, 0), R.id.comment_item_content_txt));
        assertEquals("my comment", MineTests.text(MineTests.item(list, 0), R.id.comment_item_comment_content_txt));

        // The clear button lives in the action bar's custom view and must be visible while a reply
        // is listed.
        View clear = replies.getSupportActionBar().getCustomView().findViewById(R.id.delete_tool);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        MineTests.settle();
        // The confirm dialog is taken as the last fragment added to the manager.
        androidx.fragment.app.Fragment dialog = replies.getSupportFragmentManager().getFragments().get(replies.getSupportFragmentManager().getFragments().size() - 1);
        dialog.getView().findViewById(R.id.common_dialog_confirm_btn).performClick();
        // Waiting for a msgCenter/clear request proves the confirm reached the server; the request
        // log is then emptied, so the next wait matches only the reload's request.
        assertNotNull(Backend.await(r -> r.url.contains("msgCenter/clear"), 5000));
        Backend.clearRequests();
        MineRouterNavigateManager.navigateMineCommentPage();
        MineCommentActivity again = MineTests.open(MineTests.next(MineCommentActivity.class));
        // Reopening the page fetches msgCenter/receiveReply again, and settle lets that answer
        // render before the empty-state view is checked.
        assertNotNull(Backend.await(r -> r.url.contains("msgCenter/receiveReply"), 5000));
        MineTests.settle();
        assertEquals("replies not cleared", View.VISIBLE, again.findViewById(R.id.comment_no_data_container).getVisibility());

        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        MineRouterNavigateManager.navigateMineLikePage(host, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(host));
        MineLikeActivity likes = MineTests.open(MineTests.next(MineLikeActivity.class));
        RecyclerView likeList = likes.findViewById(R.id.msg_recycler_view);
        assertTrue(MineTests.await(() -> likeList.getAdapter() != null && likeList.getAdapter().getItemCount() == 1));
        // The like appears under the liker's nickname, together with the text of the liked
        // comment.
        assertEquals(other.nickName, MineTests.text(MineTests.item(likeList, 0), R.id.comment_like_item_user_name_txt));
        assertEquals("my comment", MineTests.text(MineTests.item(likeList, 0), R.id.comment_like_item_comment_content_txt));
    }
}
