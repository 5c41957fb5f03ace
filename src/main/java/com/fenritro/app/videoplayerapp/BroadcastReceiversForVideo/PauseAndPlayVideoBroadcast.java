/*
 * Toggles the shared BackgroundPlay player between playing and paused and keeps the static
 * mediaPlayerIsPlaying flag in step. It then sets the pause button image in both of the service's
 * notification layouts to match the new state. It reposts BackgroundPlay.notification under id 10
 * and sends an implicit broadcast named after the new state: "pause" while playing, "play" while
 * paused. BackgroundPlay.mediaPlayer must be non-null when a broadcast arrives, since every branch
 * dereferences it.
 */
package com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenritro.app.videoplayerapp.R;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

public class PauseAndPlayVideoBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        // The toggle reads the player's own state rather than mediaPlayerIsPlaying, and the flag
        // is written after each change so readers of it see the new state.
        if (BackgroundPlay.mediaPlayer.isPlaying()) {
            BackgroundPlay.mediaPlayer.pause();
            BackgroundPlay.mediaPlayerIsPlaying = false;
            // On KitKat and above the notification is reposted and a broadcast sent right after
            // the toggle and again in the block below; below KitKat only the block below runs.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 10, new Intent(context,
                        PauseAndPlayVideoBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                // Posting with id 10, the id already shown, replaces that notification instead of
                // adding a second one.
                mNotificationManager.notify(10, BackgroundPlay.notification);
                context.sendBroadcast(new Intent("play"));
            }
        } else {
            BackgroundPlay.mediaPlayer.start();
            BackgroundPlay.mediaPlayerIsPlaying = true;
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                PendingIntent pindIntent = PendingIntent.getBroadcast(context, 10, new Intent(context,
                        PauseAndPlayVideoBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationManager mNotifManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                mNotifManager.notify(10, BackgroundPlay.notification);
                context.sendBroadcast(new Intent("pause"));
            }

        }

        // The player is asked again after the toggle, so this check sees the new state: a start
        // leaves it playing and shows ic_pause, a pause shows ic_play. Each image names the action
        // the next press will take.
        if (BackgroundPlay.mediaPlayer.isPlaying()) {
            // Both layouts are changed so the button matches whether the notification is shown
            // collapsed or expanded.
            BackgroundPlay.expandedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
            BackgroundPlay.collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(10, BackgroundPlay.notification);
            context.sendBroadcast(new Intent("pause"));

        } else {
            BackgroundPlay.expandedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_play);
            BackgroundPlay.collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_play);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
            mNotificationManager.notify(10, BackgroundPlay.notification);
            context.sendBroadcast(new Intent("play"));
        }

    }
}
