/*
 * Handles a tap on the audio notification: it marks that playback was opened from the
 * notification, then brings up the audio player screen.
 */
package com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioActivity;

public class  AudioNotificationClickBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MainActivity.isAudioStartedFromNotificationCLick = true;
        Intent i = new Intent(context, PlayingAudioActivity.class);
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }
}
