/*
 * Closes the audio notification. In both branches it stops the playback service and removes
 * notification 1. When the player screen is hidden and a song is playing, it also pauses playback.
 */
package com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioService;

public class CloseNotificationAudio extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (!PlayingAudioActivity.isActivityVisible){
            context.stopService(new Intent(context, PlayingAudioService.class));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);

            // With the screen hidden, the progress updater is taken off the handler before
            // pausing, and the shared playing flag is cleared so other screens see the pause.
            if (MainActivity.audioSongIsPlaying) {
                PlayingAudioActivity.mHandler.removeCallbacks(PlayingAudioActivity.mRunnable);
                PlayingAudioActivity.mediaPlayer.pause();
                MainActivity.audioSongIsPlaying = false;
            }
        }else {
            // With the screen showing, playback keeps running; only the service and its
            // notification are removed.
            context.stopService(new Intent(context, PlayingAudioService.class));
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(1);
        }
    }

}
