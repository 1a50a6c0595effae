/*
 * Opens the supplied deep-link URL only in the package named by DeepLinkMyTvCheckInstallTask,
 * started in a new task with activities above it cleared, then passes on with chain.proceed.
 */
package com.component.component_home.task.mytv;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmerel.tv.framework.executor.Task;

public class DeepLinkMyTvJumpTask implements Task {
    public final AppCompatActivity activity;
    public final String deepLinkUrl;

    public DeepLinkMyTvJumpTask(AppCompatActivity activity, String deepLinkUrl) {
        this.activity = activity;
        this.deepLinkUrl = deepLinkUrl;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        // Any exception from parsing or starting, such as no activity in that package matching the
        // link, is printed and swallowed, so chain.proceed runs either way.
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(deepLinkUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(DeepLinkMyTvCheckInstallTask.MYTV_APP_PACKAGE_NAME);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        chain.proceed(callback);
    }
}
