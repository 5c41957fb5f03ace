package com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenritro.app.videoplayerapp.Activities.FullScreenActivity;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

/**
 * Opens the full-screen player for whatever path the background service is currently playing, in
 * place of the player already in the task.
 */
public class NotificationClickBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        MainActivity.isStartedFromNotificationCLick = true;
        // The service plays, so background play is on again if the screen going off turned it
        // off: the cleared player leaves the service running and the new one takes it back.
        FullScreenActivity.playInBack = true;
        FullScreenActivity.mVideoPath = BackgroundPlay.songPath;
        Intent i = new Intent(context, FullScreenActivity.class);
        // The name the player shows; mPosition follows the notification's next and previous.
        i.putExtra("name", FullScreenActivity.arrayListVideos.get(FullScreenActivity.mPosition).getSongName());
        // A receiver has no activity task, so starting an activity from here needs NEW_TASK;
        // CLEAR_TOP finishes the player already in the task, so Back leaves the reopened one.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
}
