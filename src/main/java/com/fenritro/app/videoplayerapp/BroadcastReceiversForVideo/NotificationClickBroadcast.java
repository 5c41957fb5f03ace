package com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenritro.app.videoplayerapp.Activities.FullScreenActivity;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

/**
 * Opens the full-screen player for whatever path the background service is currently playing.
 */
public class NotificationClickBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        MainActivity.isStartedFromNotificationCLick = true;
        FullScreenActivity.mVideoPath = BackgroundPlay.songPath;
        Intent i = new Intent(context, FullScreenActivity.class);
        // A receiver has no activity task, so starting an activity from here needs NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
