/*
 * Toggles playback from the notification's play/pause button, but only when MainActivity reports
 * it is not available; otherwise the broadcast does nothing. It pauses or starts the shared
 * MediaPlayer in PlayingAudioActivity and updates the player screen's button if it is visible. It
 * also sets the shared playing flag and swaps the icon in both the expanded and collapsed
 * notification views held by PlayingAudioService. It then re-posts notification 1 and sends a
 * "play" or "pause" broadcast. The trailing block sets the icon once more from the player's actual
 * state.
 */
package com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioService;
import com.fenritro.app.videoplayerapp.R;

public class PauseAndPlayBroadcast extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        if (!MainActivity.isActivityAvailable) {

            // The current state picks the direction: a playing song is paused and the button then
            // shows the play icon, while a paused song starts and the button shows pause.
            if (PlayingAudioActivity.mediaPlayer.isPlaying()) {

                PlayingAudioActivity.mediaPlayer.pause();

                // Below Android O only the pause itself happens here; the icons and broadcast come
                // from the trailing block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    Intent i = new Intent(context, PauseAndPlayBroadcast.class);
                    PendingIntent intentPauseAndPlay = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);


                    if (PlayingAudioActivity.isActivityVisible) {
                        PlayingAudioActivity.mPauseAndPlays.setImageResource(R.drawable.ic_play);
                    }

                    MainActivity.audioSongIsPlaying = false;

                    // Both view sets are changed, since the notification can be shown either way;
                    // re-posting under id 1 replaces the notification already shown.
                    PlayingAudioService.expandedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_play);
                    PlayingAudioService.collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_play);
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(1, PlayingAudioService.notification);
                    // The action sent names the icon now shown, so a pause sends "play".
                    context.sendBroadcast(new Intent("play"));

                }

            } else {
                // Below Android O only the start happens here.
                PlayingAudioActivity.mediaPlayer.start();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    Intent j = new Intent(context, PauseAndPlayBroadcast.class);
                    PendingIntent intentPauseAndPlay = PendingIntent.getBroadcast(context, 0, j, PendingIntent.FLAG_UPDATE_CURRENT);


                    if (PlayingAudioActivity.isActivityVisible) {

                        PlayingAudioActivity.mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    }
                    MainActivity.audioSongIsPlaying = true;

                    PlayingAudioService.expandedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
                    PlayingAudioService.collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(1, PlayingAudioService.notification);
                    context.sendBroadcast(new Intent("pause"));


                }
            }

            // Sets the icon, notification and broadcast from whether the player is really playing,
            // on every Android version; on O and later this repeats the branch's update with the
            // same values.
            if (PlayingAudioActivity.mediaPlayer.isPlaying()) {
                PlayingAudioService.expandedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
                PlayingAudioService.collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(1, PlayingAudioService.notification);
                context.sendBroadcast(new Intent("pause"));

            } else {
                PlayingAudioService.expandedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_play);
                PlayingAudioService.collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_play);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.notify(1, PlayingAudioService.notification);
                context.sendBroadcast(new Intent("play"));

            }

        }
    }
}
