/*
 * Steps the shared playlist back one video: it moves FullScreenActivity.mPosition and mVideoPath,
 * hands the new path to BackgroundPlay.songPath, stops and releases the current player, and asks
 * for the service to start again. The list must not be empty, since both branches read an entry
 * from it.
 */
package com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.fenritro.app.videoplayerapp.Activities.FullScreenActivity;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

public class PreviousVideoBroadcast extends BroadcastReceiver {
    private static final String MEDIA_CHANNEL_ID = "darkVideoSongService";
    Notification notification;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Example with five videos: position 3 moves to 2, while position 0, or any position of
        // five or more, takes the else branch and reloads the first video.
        if (FullScreenActivity.mPosition < FullScreenActivity.arrayListVideos.size() && FullScreenActivity.mPosition > 0) {
            FullScreenActivity.mVideoPath = FullScreenActivity.arrayListVideos.get(FullScreenActivity.mPosition - 1).getSongPath();
            FullScreenActivity.mPosition--;
            BackgroundPlay.songPath = FullScreenActivity.mVideoPath;
            // The player is stopped and released before the service start is requested, and the
            // field is set to null so no released player stays reachable through it.
            BackgroundPlay.mediaPlayer.stop();
            BackgroundPlay.mediaPlayer.release();
            BackgroundPlay.mediaPlayer = null;
        } else {
            FullScreenActivity.mPosition = 0;
            FullScreenActivity.mVideoPath = FullScreenActivity.arrayListVideos.get(FullScreenActivity.mPosition).getSongPath();
            BackgroundPlay.songPath = FullScreenActivity.mVideoPath;
            BackgroundPlay.mediaPlayer.stop();
            BackgroundPlay.mediaPlayer.release();
            BackgroundPlay.mediaPlayer = null;
        }
        // The title label is changed only while the player screen is visible; otherwise its views
        // are left alone.
        if (FullScreenActivity.isFullScreenActivityVisible) {
            FullScreenActivity.mSongName.setText(FullScreenActivity.arrayListVideos.get(FullScreenActivity.mPosition).getSongName());
            // The seek bar takes the new video's length when the service has built its player.
        }
        // The service is restarted on every API level; below 26 ContextCompat starts it as a
        // plain service.
        ContextCompat.startForegroundService(context
                , new Intent(context,
                        BackgroundPlay.class));
        // The flag is set for other code to read; this receiver only ever sets it to true.
        MainActivity.PreviousWasPressedInVideo = true;
    }
}
