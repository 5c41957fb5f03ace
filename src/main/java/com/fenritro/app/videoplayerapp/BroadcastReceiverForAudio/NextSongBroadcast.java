/*
 * Skips to the next song from the notification, wrapping from the last song to the first. It works
 * on the static player state kept in PlayingAudioActivity: the list, current index, path, name and
 * MediaPlayer are all changed in place. It then refreshes the notification and, on Android O and
 * later, starts the service in the foreground again.
 */
package com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioService;
import com.fenritro.app.videoplayerapp.R;

import java.io.IOException;

public class NextSongBroadcast extends BroadcastReceiver {
    private static final String MEDIA_CHANNEL_ID = "darkSongService";
    Notification notification;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Advance only while a next song exists: with 5 songs, index 2 moves to 3, while index 4
        // goes to the else branch and wraps to 0. With an empty list the bound is -1, so the else
        // branch runs and its get(0) throws.
        if (PlayingAudioActivity.mPosition < PlayingAudioActivity.arrayListSongs.size() - 1) {
            PlayingAudioActivity.songPath = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition + 1).getStr_path();
            PlayingAudioActivity.mPosition++;
            // The old player is stopped and released to free its resources before a fresh
            // MediaPlayer takes the new path.
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            PlayingAudioActivity.mediaPlayer = new MediaPlayer();

            try {
                PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                // prepare() is synchronous, so the broadcast waits until the file is ready. If any
                // step throws, the trace is printed and songName keeps the old name, since it is
                // set only after start().
                PlayingAudioActivity.mediaPlayer.prepare();
                PlayingAudioActivity.mediaPlayer.start();
                PlayingAudioActivity.songName = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition).getSontName();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The screen's play/pause button is switched to the pause icon only while the player
            // screen is visible.
            if (PlayingAudioActivity.isActivityVisible) {
                PlayingAudioActivity.mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                MainActivity.audioSongIsPlaying = true;

            }
        } else {
            // Past the last song, the index wraps to 0 before the path is read from it.
            PlayingAudioActivity.mPosition = 0;
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            PlayingAudioActivity.mediaPlayer = new MediaPlayer();

            PlayingAudioActivity.songPath = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition).getStr_path();
            try {

                PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                PlayingAudioActivity.mediaPlayer.prepare();
                PlayingAudioActivity.mediaPlayer.start();
                PlayingAudioActivity.songName = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition).getSontName();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (PlayingAudioActivity.isActivityVisible) {
                PlayingAudioActivity.mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                MainActivity.audioSongIsPlaying = true;

            }
        }

        // The new song plays whether or not the player is on screen.
        MainActivity.audioSongIsPlaying = PlayingAudioActivity.mediaPlayer.isPlaying();
        PlayingAudioActivity.showSongFromNotification(notificationManager);

        // On Android O and later the service is asked for in the foreground again; a running
        // service keeps its notification, which was updated above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(context, new Intent(context, PlayingAudioService.class));
        }


    }
}
