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
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.Accounts;
import standin.backend.MineEndpoints;

/** Messages: push messages kept on the phone, comment replies and likes from the comment service. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static JsonObject reply(String name, String content) {
        JsonObject r = new JsonObject();
        r.addProperty("commentId", "c" + content.hashCode());
        r.addProperty("userName", name);
        r.addProperty("content", content);
        r.addProperty("parContent", "my comment");
        r.addProperty("parType", 1);
        r.addProperty("objectId", "asset1");
        r.addProperty("objectType", 0);
        r.addProperty("createTime", System.currentTimeMillis());
        return r;
    }

    @Test
    public void pushMessagesShowAndATapMarksReadAndOpensTheLink() {
        Accounts.User user = MineTests.signedIn("66" + (100000 + (int) (System.nanoTime() % 899999)));
        MineEndpoints.addReply(user.userId, reply("Ann", "nice"));
        MineEndpoints.addReply(user.userId, reply("Ben", "agreed"));
        PushMsgModel push = new PushMsgModel();
        push.setMsg_id("uu6k8ra" + System.currentTimeMillis() + "000001");
        push.setTitle("New season");
        push.setText("Watch now");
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
        MineTests.await(() -> saved[0]);

        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        MineRouterNavigateManager.navigateMineMsgPage(host, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(host));
        MineMsgActivity page = MineTests.open(MineTests.next(MineMsgActivity.class));
        View root = page.getWindow().getDecorView();
        assertTrue("reply count not shown", MineTests.await(() -> MineTests.text(root, R.id.msg_comment_num_txt).endsWith("(2)")));
        RecyclerView list = page.findViewById(R.id.msg_recycler_view);
        assertTrue(MineTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        MineTests.item(list, 0).performClick();
        Intent web = MineTests.next(CommonWebActivity.class);
        assertNotNull(web);
        List<PushMsgModel> stored = new ArrayList<>();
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
        MineEndpoints.addReply(user.userId, reply("Ann", "nice"));
        MineEndpoints.addLike(user.userId, reply("Cat", "my comment"));

        MineRouterNavigateManager.navigateMineCommentPage();
        MineCommentActivity replies = MineTests.open(MineTests.next(MineCommentActivity.class));
        RecyclerView list = replies.findViewById(R.id.msg_recycler_view);
        assertTrue(MineTests.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        assertEquals("nice", MineTests.text(MineTests.item(list, 0), R.id.comment_item_content_txt));

        View clear = replies.getSupportActionBar().getCustomView().findViewById(R.id.delete_tool);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        MineTests.settle();
        androidx.fragment.app.Fragment dialog = replies.getSupportFragmentManager().getFragments().get(replies.getSupportFragmentManager().getFragments().size() - 1);
        dialog.getView().findViewById(R.id.common_dialog_confirm_btn).performClick();
        assertTrue("replies not cleared", MineTests.await(() -> Accounts.records(user.userId, "msg_reply").isEmpty()));

        AboutActivity host = MineTests.open(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        MineRouterNavigateManager.navigateMineLikePage(host, MineFragmentServiceManager.getMineFragmentService().getLoginNavigationCallback(host));
        MineLikeActivity likes = MineTests.open(MineTests.next(MineLikeActivity.class));
        RecyclerView likeList = likes.findViewById(R.id.msg_recycler_view);
        assertTrue(MineTests.await(() -> likeList.getAdapter() != null && likeList.getAdapter().getItemCount() == 1));
        assertEquals("Cat", MineTests.text(MineTests.item(likeList, 0), R.id.comment_like_item_user_name_txt));
    }
}
