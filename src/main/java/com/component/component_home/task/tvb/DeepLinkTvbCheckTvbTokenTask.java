/*
 * Puts a TVB session token into the chain callback under tvb_check_token_task_key. A cached
 * pre-login token is reused while it is under a day old; otherwise it pre-logs in with the email
 * stored by the email task. Both outcomes of pre-login proceed to the next task, but a failure
 * stores no token, so the jump task opens the link as it is.
 */
package com.component.component_home.task.tvb;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.component.component_mine_export.MineFragmentServiceManager;
import com.component.component_mine_export.OnTvbPreLoginListener;
import com.lanmerel.tv.framework.executor.Task;
import com.lanmerel.tv.log.L;

/**
 * TVB跳转的交换token任务
 */
public class DeepLinkTvbCheckTvbTokenTask implements Task {

    public AppCompatActivity activity;
    public static final String tvb_check_token_task_key = "tvb_token";

    public DeepLinkTvbCheckTvbTokenTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int position, Chain chain, Chain.Callback callback) {
        String tvbToken = MineFragmentServiceManager.getMineFragmentService().getTVBPreLoginToken();
        long tvbLoginTime = MineFragmentServiceManager.getMineFragmentService().getTVBPreLoginTime();
        // A non-empty token is printed as *** so it stays out of the log.
        L.e("TVB", "DeepLinkTvbCheckTvbTokenTask:::tvbPreLoginToken--->>>" + (TextUtils.isEmpty(tvbToken) ? tvbToken : "***") + ":::tvbPreLoginTime--->>>" + tvbLoginTime);
        // The window is 24*60*60*1000 = 86,400,000 ms: a token saved 23 hours ago is reused, while
        // one saved 25 hours ago triggers a new pre-login.
        if (!(TextUtils.isEmpty(tvbToken)) && System.currentTimeMillis() - tvbLoginTime < ( 24 * 60 * 60 * 1000)) {
            //直接放置token到任务链中
            callback.put(tvb_check_token_task_key, tvbToken);
            chain.proceed(callback);
        } else {
            // Depends on the email task having run earlier in the same chain and stored the email
            // under its key.
            String tvbEmail = (String) callback.get(DeepLinkTvbCheckEmailTask.tvb_check_email_task_key);
            //预登录
            MineFragmentServiceManager.getMineFragmentService().tvbPreLogin(activity, tvbEmail, new OnTvbPreLoginListener() {
                @Override
                public void onTvbPreLoginSuccess(String tvbLoginToken) {
                    //放置token到任务链中
                    callback.put(tvb_check_token_task_key, tvbLoginToken);
                    chain.proceed(callback);
                }

                @Override
                public void onTvbPreLoginFail(String errCode, String errMsg) {
                    // No token is stored on failure, so DeepLinkTvbJumpTask reads null and leaves
                    // the URL unchanged.
                    chain.proceed(callback);
                }
            });
        }
    }
}
