/*
 * Steps back to the previous song from the notification, wrapping from the first song to the last.
 * It changes the static player state in PlayingAudioActivity in place: index, path, name and a
 * fresh MediaPlayer. It then refreshes the notification and, on Android O and later, starts the
 * service in the foreground again.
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

public class PreviousSongBroadcast extends BroadcastReceiver {
    private static final String MEDIA_CHANNEL_ID = "darkSongService";
    Notification notification;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        // Step back only from an index between 1 and the last one: with 5 songs, index 3 moves to
        // 2. Index 0, or any index at or past the size, goes to the else branch.
        if (PlayingAudioActivity.mPosition < PlayingAudioActivity.arrayListSongs.size() && PlayingAudioActivity.mPosition > 0) {
            PlayingAudioActivity.songPath = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition - 1).getStr_path();
            PlayingAudioActivity.mPosition--;
            // The old player is stopped and released before a new one takes the previous song's
            // path.
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            PlayingAudioActivity.mediaPlayer = new MediaPlayer();


            try {
                PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                // prepare() runs synchronously. On an IOException the trace is printed and
                // songName stays as it was, since it is set only after start().
                PlayingAudioActivity.mediaPlayer.prepare();
                PlayingAudioActivity.mediaPlayer.start();
                PlayingAudioActivity.songName = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition).getSontName();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The screen's button is updated only while the player screen is visible.
            if (PlayingAudioActivity.isActivityVisible) {
                PlayingAudioActivity.mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                MainActivity.audioSongIsPlaying = true;

            }
        } else {

            // Wraps to the last song: with 5 songs, index 0 becomes 4. An empty list gives -1
            // here, and get throws.
            PlayingAudioActivity.mPosition = PlayingAudioActivity.arrayListSongs.size() - 1;
            PlayingAudioActivity.songPath = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition).getStr_path();

            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            PlayingAudioActivity.mediaPlayer = new MediaPlayer();



            try {
                PlayingAudioActivity.mediaPlayer.setDataSource(PlayingAudioActivity.songPath);
                PlayingAudioActivity.mediaPlayer.prepare();
                PlayingAudioActivity.mediaPlayer.start();
                PlayingAudioActivity.songName = PlayingAudioActivity.arrayListSongs.get(PlayingAudioActivity.mPosition).getSontName();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Same screen update as above, for the wrapped song.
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
