/*
 * Runs as a started foreground service whose notification carries the audio controls: the play,
 * pause, next, previous and close buttons each send a broadcast to a receiver class, and tapping
 * the notification sends another. The notification and its two RemoteViews are kept in static
 * fields so other code can reach them. While the service lives, the shared preference
 * "dataInsides" holds 1, and onDestroy writes 0. When the service ends while PlayingAudioActivity
 * is hidden and a song is playing, it also stops and releases that activity's shared MediaPlayer.
 */
package com.fenritro.app.videoplayerapp.AudioClasses;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.AudioNotificationClickBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.CloseNotificationAudio;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.NextSongBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.PauseAndPlayBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.PreviousSongBroadcast;
import com.fenritro.app.videoplayerapp.R;

import java.util.Random;

public class PlayingAudioService extends Service {

    public static String songPath;
    public static Notification notification;
    public static RemoteViews collapsedViews;
    public static RemoteViews expandedViews;

    final String SHARED_PREF_NAME = "darkSharedPrefName";
    final String DATA_NAME = "dataInsides";
    SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        super.onCreate();

        // Below Lollipop the service still goes foreground, but with a bare Notification, no
        // custom controls and no static notification fields set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            startMyOwnForeground();
        else
            startForeground(1, new Notification());

        SharedPreferences preferences = getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Kept as a field because onDestroy writes 0 through the same editor.
        editor = preferences.edit();

        editor.putInt(DATA_NAME, 1);
        editor.apply();
    }
    //create custom notifications
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void startMyOwnForeground() {
        collapsedViews = new RemoteViews(getPackageName(), R.layout.notification_collapsed_view);
        expandedViews = new RemoteViews(getPackageName(), R.layout.notification_expanded_view);

        // The tap intent gets a random request code from 0 to 999; the four button intents share
        // request code 0 but target different receiver classes, so the system keeps them as
        // separate PendingIntents.
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(this, new Random().nextInt(1000), new Intent(this, AudioNotificationClickBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentPlayPause = PendingIntent.getBroadcast(this, 0, new Intent(this, PauseAndPlayBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(this, 0, new Intent(this, NextSongBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentPrevious = PendingIntent.getBroadcast(this, 0, new Intent(this, PreviousSongBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntentClose = PendingIntent.getBroadcast(this, 0, new Intent(this, CloseNotificationAudio.class), PendingIntent.FLAG_UPDATE_CURRENT);

        // The play and pause buttons send the same broadcast, so one receiver handles both; both
        // layouts wire the same view ids.
        expandedViews.setOnClickPendingIntent(R.id.notificationPause, pendingIntentPlayPause);
        expandedViews.setOnClickPendingIntent(R.id.notificationPlay, pendingIntentPlayPause);
        expandedViews.setOnClickPendingIntent(R.id.notitificationNext, pendingIntentNext);
        expandedViews.setOnClickPendingIntent(R.id.notificationPrev, pendingIntentPrevious);
        expandedViews.setOnClickPendingIntent(R.id.notificationClose, pendingIntentClose);

        collapsedViews.setOnClickPendingIntent(R.id.notificationPause, pendingIntentPlayPause);
        collapsedViews.setOnClickPendingIntent(R.id.notificationPlay, pendingIntentPlayPause);
        collapsedViews.setOnClickPendingIntent(R.id.notitificationNext, pendingIntentNext);
        collapsedViews.setOnClickPendingIntent(R.id.notificationPrev, pendingIntentPrevious);
        collapsedViews.setOnClickPendingIntent(R.id.notificationClose, pendingIntentClose);


        NotificationManager notificationManager;
        // On versions before O, NotificationCompat ignores the channel id.
        String channelId = "com.example.simpleapp";
        String channelName = "My Background Service";
        // Notification channels exist only from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // With IMPORTANCE_LOW the channel makes no sound and does not interrupt the user, while
            // the notification and its playback controls still show.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager = (NotificationManager) getSystemService (Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);

        // Ongoing keeps the user from swiping the notification away, and setOnlyAlertOnce stops
        // later updates from alerting again.
        Notification notification = notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(collapsedViews)
                .setTicker("Playing")
                .setOngoing(true)
                .addAction(R.drawable.ic_pause, "Pause", pendingIntentPlayPause)
                .setCustomBigContentView(expandedViews)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntentClick)
                .build();

        // Stored so that updateNotification can post it again.
        PlayingAudioService.notification = notification;
        startForeground(1, notification);
    }

    /**
     * Relies on collapsedViews and notification set by startMyOwnForeground. It switches the
     * collapsed view's pause button to the play icon and posts the stored notification through
     * startForeground under id 2, not the id 1 used at creation.
     */
    public void updateNotification(){
        collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_play);

        startForeground(2,PlayingAudioService.notification);
    }
    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Playback is stopped and released only when nothing else is showing it; with the activity
        // visible, the player is left running.
        if (!PlayingAudioActivity.isActivityVisible && MainActivity.audioSongIsPlaying){
            // The handler's pending runnable is removed before the player is stopped; the player
            // is then released and the static field set to null, because a released MediaPlayer
            // cannot be used again.
            PlayingAudioActivity.mHandler.removeCallbacks(PlayingAudioActivity.mRunnable);
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            MainActivity.audioSongIsPlaying = false;
        }
        // Runs whether or not playback was stopped, marking the service as no longer running.
        editor.putInt(DATA_NAME, 0);
        editor.apply();
    }
}
