package com.fenritro.app.videoplayerapp.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.fenritro.app.videoplayerapp.Activities.FullScreenActivity;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo.CloseNotificationBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo.NextVideoBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo.NotificationClickBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo.PauseAndPlayVideoBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiversForVideo.PreviousVideoBroadcast;
import com.fenritro.app.videoplayerapp.R;

import java.io.IOException;
import java.util.Random;

/**
 * Service that keeps playing the current video's audio through a static MediaPlayer and shows it
 * in a custom notification; other classes read and change these static fields directly.
 */
public class BackgroundPlay extends Service {

    public static String songPath;
    public static Notification notification;
    public static RemoteViews collapsedViews;
    public static RemoteViews expandedViews;

    public static MediaPlayer mediaPlayer;
    public static boolean mediaPlayerIsPlaying;
    public static boolean mediaWasPlayed;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Random request code between 0 and 999 so the one-shot open intent is not matched to an
        // earlier one; two starts can still draw the same number.
        int requestCode = new Random().nextInt(1000);
        // we get which widget will we use from the layouts
        collapsedViews = new RemoteViews(getPackageName(),R.layout.notification_collapsed_view);
        // Both layouts are rebuilt on every start, so click intents set on the old views are lost
        // and get set again below.
        expandedViews = new RemoteViews(getPackageName(),R.layout.notification_expanded_view);
        // we explained the MediaPlayer Object as a Global static Field in Service
        settingMediaPlayer();

        // we create an Intent for the Pause and Play method
        PendingIntent pendingIntentPlayPause = PendingIntent.getBroadcast(BackgroundPlay.this,10,
                new Intent(this,PauseAndPlayVideoBroadcast.class),PendingIntent.FLAG_UPDATE_CURRENT);
        // we create an Intent for the Next method
        PendingIntent pendingIntentNext = PendingIntent.getBroadcast(BackgroundPlay.this,10,
                new Intent(this,NextVideoBroadcast.class),PendingIntent.FLAG_UPDATE_CURRENT);
        // we create an Intent for the Back method
        PendingIntent pendingIntentPrevious = PendingIntent.getBroadcast(BackgroundPlay.this,10,
                new Intent(this,PreviousVideoBroadcast.class),PendingIntent.FLAG_UPDATE_CURRENT);

        /**
         For close the notification, we need to update it in order to do the Pending Intent
         */
        PendingIntent pendingIntentClose = PendingIntent.getBroadcast(BackgroundPlay.this,
                10,
                new Intent(this,
                        CloseNotificationBroadcast.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        // FLAG_ONE_SHOT means this intent fires only once; after one tap the notification body
        // does nothing until the service starts again.
        PendingIntent notificationOpen = PendingIntent.getBroadcast(BackgroundPlay.this,requestCode,
                new Intent(this, NotificationClickBroadcast.class),PendingIntent.FLAG_ONE_SHOT);


        //we set PendingIntent on the Widget
        expandedViews.setOnClickPendingIntent(R.id.notificationPause,pendingIntentPlayPause);

        expandedViews.setOnClickPendingIntent(R.id.notitificationNext,pendingIntentNext);

        expandedViews.setOnClickPendingIntent(R.id.notificationPrev,pendingIntentPrevious);

        expandedViews.setOnClickPendingIntent(R.id.notificationClose,pendingIntentClose);

        collapsedViews.setOnClickPendingIntent(R.id.notificationPause,pendingIntentPlayPause);

        collapsedViews.setOnClickPendingIntent(R.id.notitificationNext,pendingIntentNext);

        collapsedViews.setOnClickPendingIntent(R.id.notificationPrev,pendingIntentPrevious);

        collapsedViews.setOnClickPendingIntent(R.id.notificationClose,pendingIntentClose);
        // we show the pause or play icon depending on whether the song is playing
        if(mediaPlayerIsPlaying){
            expandedViews.setImageViewResource(R.id.notificationPause,R.drawable.ic_pause);

        } else {
            expandedViews.setImageViewResource(R.id.notificationPause,R.drawable.ic_play);

        }
        //we create the Notification
        notification = new NotificationCompat.Builder(this,"audioSongService")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(collapsedViews)
                .setOngoing(true)
                .setTicker("Playing")
                .setCustomBigContentView(expandedViews)
                .setOnlyAlertOnce(true)
                // we are adding the open broadcast because if the user specified on title for example
                // we going to open the activity
                .setContentIntent(notificationOpen)
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("audioSongService", "Background Play", NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(10, notification);
        // START_NOT_STICKY: if the system kills the service it is not restarted, so playback does
        // not come back by itself.
        return Service.START_NOT_STICKY;

    }

    /**
     * Starts the audio where the video view stands, so FullScreenActivity.mVideoView must be
     * non-null and songPath set before the service starts; a video the notification's next or
     * previous changed to starts from its beginning.
     */
    private void settingMediaPlayer() {
        // A player from an earlier start is released, so only the new one plays.
        if (mediaPlayer != null) mediaPlayer.release();
       mediaPlayer = new MediaPlayer();
        try {
            // we add the data source here from the Song Path
            mediaPlayer.setDataSource(songPath);
            // we prepare it
            mediaPlayer.prepare();
            // a player on screen shows the length of the video the notification changed to
            if (FullScreenActivity.isFullScreenActivityVisible) FullScreenActivity.mSeekBar.setMax(mediaPlayer.getDuration());
            // we continue from the video's current position and start the song; the receivers
            // set their flag before this runs, as onStartCommand comes after their onReceive
            mediaPlayer.seekTo(MainActivity.nextWasPressedInVideo || MainActivity.PreviousWasPressedInVideo ? 0 : FullScreenActivity.mVideoView.getCurrentPosition());
            // Only reached when setDataSource and prepare did not throw; on an IOException nothing
            // plays, and the playing flag says so.
            mediaPlayer.start();
            mediaWasPlayed = true;
            // we make an condition which tells that we're playing on the MediaPlayer
            // in this case it's true means we're playing the Song
            mediaPlayerIsPlaying = true;

        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayerIsPlaying = false;
        }
    }



    /**
     * Sets the launcher icon on the pause button and posts the notification again under id 10, the
     * same id used for startForeground.
     */
    public void updateNotification() {
        expandedViews.setImageViewResource(R.id.notificationPause,R.mipmap.ic_launcher);
        // Update the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(10, notification);
        // "play" is an implicit broadcast; it only reaches receivers registered for that action.
        sendBroadcast(new Intent("play"));
    }

    /**
     * Flips the action at index 1 between Play and Pause, so the notification must already have at
     * least two actions or the array access throws.
     */
    private final BroadcastReceiver mYReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Playing means the user is pausing: show Play and leave the foreground state but keep
            // the notification.
            if (mediaPlayer.isPlaying()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        notification.actions[1] = new Notification.Action(R.drawable.ic_play, "Play", PendingIntent.getBroadcast(context, 10, new Intent(context,PauseAndPlayVideoBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT));
                        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).notify(10, notification);
                        // false keeps the notification on screen after the service leaves the
                        // foreground.
                        stopForeground(false);
                    }
                }

            } else {
                // Paused means the user is resuming: show Pause and return to the foreground with
                // the same id 10.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        notification.actions[1] = new Notification.Action(R.drawable.ic_pause, "Pause", PendingIntent.getBroadcast(context, 10, new Intent(context,PauseAndPlayVideoBroadcast.class), PendingIntent.FLAG_UPDATE_CURRENT));
                        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).notify(10, notification);
                        startForeground(10,notification);
                    }
                }
            }

        }
    };

    @Override
    public void onDestroy() {
        // The player is stopped if it is playing, and released whether playing or paused.
        super.onDestroy();
        //we check if the service is stopped then we need to stop the MediaPlayer and release it to don't leak memory
        if (mediaPlayer != null) {
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // true also removes the notification posted with id 10.
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
