package com.component.component_home.task.tvb;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

import lanmerel.tv.cache.CacheHelper;

/**
 * TVB跳转的最终跳转任务
 */
public class DeepLinkTvbJumpTask implements Task {

    public final AppCompatActivity activity;
    public String deepLinkUrl;
    public final String layout;

    public DeepLinkTvbJumpTask(AppCompatActivity activity, String layout, String deepLinkUrl) {
        this.activity = activity;
        this.layout = layout;
        this.deepLinkUrl = deepLinkUrl;
    }

    @Override
    public void execute(int position, Chain chain, Chain.Callback callback) {
        String tvbToken = (String) callback.get(DeepLinkTvbCheckTvbTokenTask.tvb_check_token_task_key);
        // Every layout except CTM_App_Category_Slide gets the token and language appended when a
        // token was put (a failed pre-login puts none, and the link is opened as it is). For
        // example, base "x", token "t" and English give "x/ctmSessionToken/t/lang/[en]".
        // deepLinkUrl is overwritten, so a second execute appends again.
        if (!TextUtils.equals(layout, "CTM_App_Category_Slide") && tvbToken != null) {
            // Any LANG value other than en_US, including a missing one, gives [zh].
            String lang = TextUtils.equals(CacheHelper.getDisk().getAsString("LANG"), "en_US") ? "[en]" : "[zh]";
            deepLinkUrl = String.format("%s/ctmSessionToken/%s/lang/%s", deepLinkUrl, tvbToken, lang);
        }
        //日志中隐藏token
        L.e("TVB", "DeepLinkTvbJumpTask:::deepLinkUrl--->>>" + (TextUtils.isEmpty(tvbToken) || deepLinkUrl == null ? deepLinkUrl : deepLinkUrl.replace(tvbToken, "***")));
        //跳转
        try {
            // 标识要打开的url的intent
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //跳转新的task栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chain proceeds even when startActivity threw.
        chain.proceed(callback);
    }
}
