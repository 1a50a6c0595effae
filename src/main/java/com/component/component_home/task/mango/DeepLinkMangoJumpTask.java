/*
 * Opens the target app's home screen through a fixed custom-scheme VIEW intent, started in a new
 * task with activities above it cleared, then passes on with chain.proceed without waiting for any
 * result.
 */
package com.component.component_home.task.mango;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmerel.tv.framework.executor.Task;

public class DeepLinkMangoJumpTask implements Task {
    public final AppCompatActivity activity;

    public DeepLinkMangoJumpTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("omgotv://home"));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

        chain.proceed(callback);
    }
}
