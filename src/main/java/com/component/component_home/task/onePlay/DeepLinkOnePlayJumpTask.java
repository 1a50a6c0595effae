/*
 * Launches the target app for one game by building a custom-scheme VIEW link from gameID, then
 * passes on with chain.proceed.
 */
package com.component.component_home.task.onePlay;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.lanmerel.tv.framework.executor.Task;

public class DeepLinkOnePlayJumpTask implements Task {
    public final AppCompatActivity activity;
    public final String gameID;

    public DeepLinkOnePlayJumpTask(AppCompatActivity activity, String gameID) {
        this.activity = activity;
        this.gameID = gameID;
    }

    @Override
    public void execute(int index, Chain chain, Chain.Callback callback) {

        String targetLink = "oneplay://key?" + gameID;
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(targetLink));
        // setFlags replaces any existing flags, and CLEAR_TASK together with NEW_TASK clears the
        // target task before the activity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        chain.proceed(callback);
    }
}
