/*
 * Stops the BackgroundPlay service, then cancels notification id 10, the id under which the
 * pause-and-play receiver reposts BackgroundPlay's notification, so playback and that notification
 * both go away.
 */
package com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

public class CloseNotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
        context.stopService(new Intent(context, BackgroundPlay.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(10);
    }
}
