package com.component.component_home.task.blacknut;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmerel.tv.framework.executor.Task;

public class DeepLinkBlacknutJumpTask implements Task {
    public final AppCompatActivity activity;
    public final String gameID;

    public DeepLinkBlacknutJumpTask(AppCompatActivity activity, String gameID) {
        this.activity = activity;
        this.gameID = gameID;
    }

    @Override
    public void execute(int taskId, Chain chain, Chain.Callback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("blacknut://game/" + gameID));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The chain proceeds right after the launch request and does not wait for the game app.
        chain.proceed(callback);
    }
}
