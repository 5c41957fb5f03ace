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

/**
 * Advances the shared playlist to the next video and wraps to index 0 after the last one.
 */
public class NextVideoBroadcast extends BroadcastReceiver {
    private static final String MEDIA_CHANNEL_ID = "darkVideoSongService";
    Notification notification;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Step forward only while a later item exists; from the last index (size - 1) playback
        // wraps to the first video.
        if (FullScreenActivity.mPosition < FullScreenActivity.arrayListVideos.size() - 1) {
            FullScreenActivity.mVideoPath = FullScreenActivity.arrayListVideos.get(FullScreenActivity.mPosition + 1).getSongPath();
            FullScreenActivity.mPosition++;
            BackgroundPlay.songPath = FullScreenActivity.mVideoPath;
            // The player is released and set to null so the service builds a new one for the new
            // songPath when it is started again.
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
        if (FullScreenActivity.isFullScreenActivityVisible) {
            FullScreenActivity.mSongName.setText(FullScreenActivity.arrayListVideos.get(FullScreenActivity.mPosition).getSongName());
            // The seek bar takes the new video's length when the service has built its player.
        }
        // The service is restarted to pick up the new path: as a foreground service on API 26 and
        // above, and as a plain service below, where ContextCompat falls back to startService.
        ContextCompat.startForegroundService(context
                , new Intent(context,
                        BackgroundPlay.class));
        // Flag read elsewhere to tell that the track change came from the notification's next
        // button.
        MainActivity.nextWasPressedInVideo = true;
    }
}
