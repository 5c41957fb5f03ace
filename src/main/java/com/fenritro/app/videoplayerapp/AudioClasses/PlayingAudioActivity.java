/*
 * Plays one local audio file at a time in a full-screen screen with next, previous, shuffle,
 * repeat, a seek bar, elapsed and remaining time labels, and an equalizer panel. The player, the
 * song list, the current index, several views, the progress runnable and the completion listener
 * are static, so the static showSongFromNotification and other classes reach the same state.
 * onCreate starts the chosen song through startingAudio, loads the MediaStore list, then wires the
 * controls. Each track change releases the player, builds a new one, reruns settingControls so the
 * completion listener lands on the new instance, and restarts the notification service. playCycle
 * keeps ticking through mHandler only while MainActivity.audioSongIsPlaying is true.
 */
package com.fenritro.app.videoplayerapp.AudioClasses;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.bullhead.equalizer.EqualizerFragment;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Others.SharedPref;
import com.fenritro.app.videoplayerapp.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class PlayingAudioActivity extends AppCompatActivity {

    /**
     * Replaced by a new instance on every track change, so code must read this field each time
     * rather than keep a reference to an older player.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Static so that showSongFromNotification, which has no instance, can update the title.
     */
    public static TextView mSongName;
    FrameLayout mAudioEqualizerLayout;
    ImageView mNext, mPrevious, mDisk, mShuffle, mRepeat, mEqualizer;
    public static ImageView mPauseAndPlays;
    TextView mFirstText, mSecondText;
    public static SeekBar mSeekBar;
    /**
     * songPath is the current file path; startingAudio copies it into
     * PlayingAudioService.songPath, and callNotification only starts the service when it is
     * non-null.
     */
    public static String songName, songPath;
    String songArtist;
    /**
     * The most recent progress tick; playCycle replaces it on each call, and onPause and onDestroy
     * remove it from mHandler.
     */
    public static Runnable mRunnable;
    public static MediaPlayer.OnCompletionListener completionListener;
    public static Handler mHandler = new Handler();
    /**
     * Rebuilt by getAudioSongs in display-name order; mPosition indexes into it and wraps at both
     * ends.
     */
    public static ArrayList<AudioModelClass> arrayListSongs;
    public static int mPosition;
    /**
     * These flags live only as long as this instance and start false in a new one. At a song's
     * end, repeat is checked before shuffle, so repeat wins when both are on.
     */
    boolean isEqualizerShowed = false, isRepeatEnable = false, isShuffleEnable = false;
    boolean videoIsPaused = false;

    final String DATA_NAME = "dataInsides";
    final String SHARED_PREF_NAME = "darkSharedPrefName";
    /**
     * False from onPause until the end of the next onResume.
     */
    public static boolean isActivityVisible = true;
    int wasPlaying = 0;
    private static final String MEDIA_CHANNEL_ID = "darkSongService";
    private NotificationManagerCompat notificationManagerCompat;

    Intent startingAudioPlayIntent;
    SharedPref sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing_audio);
        // The screen stays on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mSongName = findViewById(R.id.audioPlayingName);
        mNext = findViewById(R.id.audioPlayingNext);
        mPrevious = findViewById(R.id.audioPlayingPrev);
        mFirstText = findViewById(R.id.firstText);
        mSecondText = findViewById(R.id.secondText);
        mSeekBar = findViewById(R.id.audioSeekBar);
        mPauseAndPlays = findViewById(R.id.audioPlayingPause);
        mRepeat = findViewById(R.id.audioRepeat);
        mShuffle = findViewById(R.id.audioShuffle);
        mEqualizer = findViewById(R.id.equalizerAudio);
        mAudioEqualizerLayout = findViewById(R.id.eqFrameAudio);

        notificationManagerCompat = NotificationManagerCompat.from(PlayingAudioActivity.this);

        SharedPreferences sharedPreferencess = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        // Falls back to 0 when the key has never been saved.
        wasPlaying = sharedPreferencess.getInt(DATA_NAME, 0);

        // A player exists even when no song was clicked, so settingControls has an instance to
        // attach the completion listener to.
        mediaPlayer = new MediaPlayer();
        // The flag is cleared once the song starts, so the onResume that follows onCreate does not
        // start the same song a second time.
        if (AudioFrag.songCLicked) {
            startingAudio();
            AudioFrag.songCLicked = false;
        }

        // startingAudio reads its index from AudioFrag.mpos and not from this list, so loading the
        // list afterwards is enough for the controls.
        getAudioSongs();
        // This must come after the player exists, because it attaches the completion listener to
        // the current mediaPlayer.
        settingControls();

    }


    /**
     * Starts the song chosen outside this screen. It copies name, artist, path and index from
     * AudioFrag's static fields, plays the song unless the start came from a notification click,
     * and then starts the notification service.
     */
    private void startingAudio() {
        // This replaces the player created in onCreate, or a song left behind, which is released
        // first, so the song always starts on a fresh instance and plays alone.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        songName = AudioFrag.sname;
        songArtist = AudioFrag.sartist;
        songPath = AudioFrag.spath;
        mPosition = AudioFrag.mpos;

        // A null name leaves the previous title on screen.
        if (songName != null) {
            mSongName.setText(songName);
        }

        if (songPath != null) {
            // The service takes the path from this static field.
            PlayingAudioService.songPath = songPath;
        }

        try {
            // After a notification click the fresh instance gets no source here; onResume clears
            // this flag afterwards.
            if (!MainActivity.isAudioStartedFromNotificationCLick) {
                mediaPlayer.setDataSource(songPath);
                // prepare is synchronous, so it blocks until the file is ready. On an IOException
                // the trace is printed, the flag is not set, and the service below still starts if
                // the path is non-null.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // getDuration is only meaningful after prepare. The flag is set before playCycle
                // because playCycle schedules ticks only while it is true.
                settingSeekBar();
                MainActivity.audioSongIsPlaying = true;
                playCycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Without a path there is nothing for the notification to show.
        if (songPath == null) return;

        // Both branches start PlayingAudioService as a foreground service; below API 26 the call
        // goes through sendMediaNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(PlayingAudioActivity.this, new Intent(PlayingAudioActivity.this, PlayingAudioService.class));
        } else {
            sendMediaNotification();
        }

    }

    /**
     * Wires every control. It runs again after each track change, and setOnClickListener replaces
     * the earlier listeners, so each view keeps one listener while the completion listener moves
     * to the newest player.
     */
    public void settingControls() {
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Random.nextInt(size) gives 0 to size-1, so with 5 songs any of 0 to 4 can be
                // picked, the current one included. An empty list makes nextInt throw.
                if (isShuffleEnable) {
                    mPosition = new Random().nextInt(arrayListSongs.size());
                    // The old player is stopped and released before a fresh one is built, so two
                    // songs never overlap. The new instance has no completion listener until
                    // settingControls runs again below.
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    songPath = arrayListSongs.get(mPosition).getStr_path();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                } else if (mPosition < (arrayListSongs.size() - 1)) {
                    // The path is read from mPosition + 1 before the index moves, so both refer to
                    // the same song.
                    songPath = arrayListSongs.get(mPosition + 1).getStr_path();
                    mPosition++;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    try {
                        // With a null path the new player stays idle, and showStartedSong then
                        // shows the play icon.
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                } else {
                    // The last song wraps around to the first.
                    mPosition = 0;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    songPath = arrayListSongs.get(mPosition).getStr_path();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                }

                // The title comes from the list entry at the new index; callNotification copies
                // the same name into songName.
                mSongName.setText(arrayListSongs.get(mPosition).getSontName());
                // The order matters: showStartedSong sizes the seek bar from the new player,
                // settingControls gives it the completion listener, and callNotification restarts
                // the service with the new songPath.
                showStartedSong();
                settingControls();
                callNotification();

            }
        });


        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuffle affects previous exactly as it affects next.
                if (isShuffleEnable) {
                    mPosition = new Random().nextInt(arrayListSongs.size());
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    songPath = arrayListSongs.get(mPosition).getStr_path();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                } else if (mPosition < (arrayListSongs.size()) && (mPosition > 0)) {
                    songPath = arrayListSongs.get(mPosition - 1).getStr_path();
                    mPosition--;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                } else {
                    // From the first song, previous wraps to the last one: with 5 songs mPosition
                    // becomes 4.
                    mPosition = (arrayListSongs.size() - 1);
                    songPath = arrayListSongs.get(mPosition).getStr_path();
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                }


                mSongName.setText(arrayListSongs.get(mPosition).getSontName());
                showStartedSong();
                settingControls();
                callNotification();


            }
        });

        // The toggle follows MainActivity.audioSongIsPlaying and not mediaPlayer.isPlaying, so
        // that flag has to match the player's real state.
        mPauseAndPlays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivity.audioSongIsPlaying) {
                    mediaPlayer.pause();
                    mPauseAndPlays.setImageResource(R.drawable.ic_play);
                    MainActivity.audioSongIsPlaying = false;
                    // The flag is now false, so playCycle schedules nothing. The tick already
                    // queued calls playCycle first, finds the flag false, and the loop ends there.
                    playCycle();
                } else {
                    mediaPlayer.start();
                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                    playCycle();
                }

                // A broadcast with action "pause" goes out after both pausing and resuming.
                sendBroadcast(new Intent("pause"));

            }
        });

        // Kept static so showSongFromNotification attaches it to the player the notification starts.
        mediaPlayer.setOnCompletionListener(completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Repeat replays the same index from its list path on a fresh player, rather than
                // seeking the finished one.
                if (isRepeatEnable) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    songPath = arrayListSongs.get(mPosition).getStr_path();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                } else if (isShuffleEnable) {
                    mPosition = new Random().nextInt(arrayListSongs.size());
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    songPath = arrayListSongs.get(mPosition).getStr_path();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                } else if (mPosition < (arrayListSongs.size() - 1)) {
                    songPath = arrayListSongs.get(mPosition + 1).getStr_path();
                    mPosition++;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mHandler.removeCallbacks(mRunnable);
                    mediaPlayer = new MediaPlayer();


                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                        playCycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                } else {
                    mPosition = 0;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer();

                    songPath = arrayListSongs.get(mPosition).getStr_path();

                    try {
                        if (songPath != null) {
                            mediaPlayer.setDataSource(songPath);
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                    mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                    MainActivity.audioSongIsPlaying = true;
                }

                // This uses the same order as next and previous, so the new player also gets this
                // listener and the cycle continues song after song.
                mSongName.setText(arrayListSongs.get(mPosition).getSontName());
                showStartedSong();
                settingControls();
                callNotification();

            }
        });


        mRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat only changes what happens at a song's end; next and previous ignore it.
                if (isRepeatEnable) {
                    mRepeat.setImageResource(R.drawable.ic_repeat);
                    isRepeatEnable = false;
                } else {
                    mRepeat.setImageResource(R.drawable.ic_repeatone);
                    isRepeatEnable = true;
                    Toast.makeText(PlayingAudioActivity.this, "Repeat This Song", Toast.LENGTH_SHORT).show();
                }
            }
        });


        mShuffle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuffle changes next, previous and the behaviour at a song's end.
                if (isShuffleEnable) {
                    isShuffleEnable = false;
                    mShuffle.setImageResource(R.drawable.ic_shuffle);
                } else {
                    isShuffleEnable = true;
                    mShuffle.setImageResource(R.drawable.ic_shuffle_selected);
                    Toast.makeText(PlayingAudioActivity.this, "Shuffle Enabled", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mEqualizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens only once. Only onBackPressed hides it and resets the flag, so
                // the next tap opens it again.
                if (!isEqualizerShowed) {
                    mAudioEqualizerLayout.setVisibility(View.VISIBLE);
                    showEqualizer();
                    isEqualizerShowed = true;
                }
            }
        });

    }

    /**
     * Shows the song that next, previous or the end of a song started: its length on the seek bar,
     * or, when it could not be prepared, that nothing plays and the button offers play. The progress
     * loop stops with a pause, so it starts again.
     */
    private void showStartedSong() {
        // isPlaying is false when the new player could not be prepared or had no path.
        if (mediaPlayer.isPlaying()) {
            mSeekBar.setMax(mediaPlayer.getDuration());
        } else {
            mPauseAndPlays.setImageResource(R.drawable.ic_play);
            MainActivity.audioSongIsPlaying = false;
        }
        // playCycle runs in both branches; when the flag has just been set false, it schedules
        // nothing.
        playCycle();
    }

    /**
     * Called only from startingAudio. The listener reads the static mediaPlayer field each time,
     * so it follows later players without being set again, but the maximum is refreshed elsewhere.
     */
    private void settingSeekBar() {
        mSeekBar.setMax(mediaPlayer.getDuration());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser leaves out the setProgress calls made by each tick; without it, every
                // tick would seek the song to where it already is.
                if (mediaPlayer != null && fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is dragged, so the audio does not run on during
                // the seek.
                mediaPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mediaPlayer.start();
                mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                MainActivity.audioSongIsPlaying = true;
                // The progress loop stopped with a pause before the drag, so it starts again.
                playCycle();
            }
        });
    }


    /**
     * Each tick calls playCycle first and then updates the views, so the chain keeps going for as
     * long as the flag stays true, with one tick per millisecond delay.
     */
    public void playCycle() {
        if (MainActivity.audioSongIsPlaying) {
            // A tick still queued is dropped, so onPause's removeCallbacks stops the only chain.
            mHandler.removeCallbacks(mRunnable);
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    playCycle();
                    mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                    mFirstText.setText(createTimeLabel(mediaPlayer.getCurrentPosition()));
                    // Remaining time is duration minus position; a 200000 ms song at 65000 ms
                    // shows "- 2:15".
                    String remainingLabel = createTimeLabel(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                    mSecondText.setText("- " + remainingLabel);
                }
            };
            mHandler.postDelayed(mRunnable, 1);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the equalizer panel.
        if (isEqualizerShowed) {
            mAudioEqualizerLayout.setVisibility(View.GONE);
            isEqualizerShowed = false;
        } else {
            // Otherwise MainActivity comes up with cameFromAudio set, and the task moves to the
            // back instead of this screen finishing, so the player keeps running.
            MainActivity.cameFromAudio = true;
            startActivity(new Intent(PlayingAudioActivity.this, MainActivity.class));
            moveTaskToBack(true);
        }
    }

    public void showEqualizer() {
        //Creating our equalizer fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.eqFrameAudio, EqualizerFragment.newBuilder()
                            .setAccentColor(Color.parseColor("#1088ff"))
                            .setAudioSessionId(mediaPlayer.getAudioSessionId())
                            .build())
                    .commit();
            isEqualizerShowed = true;
        }


    }


    @Override
    public void onPause() {
        // Only the progress ticks stop while the screen is hidden; playback goes on.
        mHandler.removeCallbacks(mRunnable);
        isActivityVisible = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AudioFrag.songCLicked) {
            // The list may have changed while this single instance lived, and AudioFrag.mpos
            // indexes the list as it is now.
            getAudioSongs();
            startingAudio();
            AudioFrag.songCLicked = false;
        }



        // A notification click is handled once: the flag is consumed and the icon and title are
        // left as they are.
        if (MainActivity.isAudioStartedFromNotificationCLick) {
            MainActivity.isAudioStartedFromNotificationCLick = false;
        } else {
            // The icon follows the shared flag; the title is taken from the list at the current
            // index.
            if (MainActivity.audioSongIsPlaying) {
                mPauseAndPlays.setImageResource(R.drawable.ic_pause);
                if (mSongName != null)
                    mSongName.setText(arrayListSongs.get(mPosition).getSontName());
            } else {
                mPauseAndPlays.setImageResource(R.drawable.ic_play);
            }
        }

        // Two clicks leave the play state as it was. When playing, the first click pauses and the
        // second starts again and restarts the tick loop that onPause removed. When paused, the
        // loop starts and then stops after one update. Each click sends a "pause" broadcast.
        mPauseAndPlays.performClick();
        mPauseAndPlays.performClick();

        isActivityVisible = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the service and cancelling notification id 1, the id that
        // showSongFromNotification posts under, removes the controls that point at this player.
        MainActivity.isActivityAvailable = false;
        stopService(new Intent(this, PlayingAudioService.class));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1);
        // The player is paused and released with the activity; onCreate makes a new one.
        if (MainActivity.audioSongIsPlaying) {
            mHandler.removeCallbacks(mRunnable);
            mediaPlayer.pause();
            MainActivity.audioSongIsPlaying = false;
        }
        // The null check covers a player that was never replaced after onCreate.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    /**
     * Converts milliseconds to "m:ss" with whole seconds dropped. For example, 65000 gives "1:05",
     * and minutes do not roll into hours, so 3725000 gives "62:05".
     */
    public String createTimeLabel(int duration) {
        String timeLabel = "";
        int min = duration / 1000 / 60;
        int sec = duration / 1000 % 60;

        timeLabel += min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    private void getAudioSongs() {
        // Each call builds a new list, so an index from the previous list may now point at a
        // different song.
        arrayListSongs = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        // With no selection every row of the external audio table comes back, ordered by file
        // display name ascending.
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, projection, null, null, MediaStore.Audio.Media.DISPLAY_NAME + " ASC");

        int song_path = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        int song_title = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
        int song_artist = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

        while (cursor.moveToNext()) {
            String firstPath = cursor.getString(song_path);

            AudioModelClass pass = new AudioModelClass();
            pass.setStr_path(firstPath);

            String songTitle = cursor.getString(song_title);
            // Apostrophes are dropped from titles, so "Don't Stop" is stored as "Dont Stop".
            String final_song_title_one = songTitle.replaceAll("'", "");
            pass.setSontName(final_song_title_one);

            String artistOfSong = cursor.getString(song_artist);
            pass.setSongArtist(artistOfSong);

            arrayListSongs.add(pass);
        }
        // The cursor is closed once every row has been copied into the list.
        cursor.close();

    }

    /**
     * This is the same foreground-service start used on API 26 and above, made through the
     * application context.
     */
    public void sendMediaNotification() {
        ContextCompat.startForegroundService(getApplicationContext(), new Intent(PlayingAudioActivity.this, PlayingAudioService.class));
    }


    /**
     * Shows a song the notification's next or previous started: it moves on at its end as this
     * player's songs do, the notification's button shows pause again, and the title and seek bar
     * follow it while the player is hidden too, so reopening it shows the new song. The views are
     * the one instance's, which lives as long as the notification.
     */
    public static void showSongFromNotification(NotificationManagerCompat notificationManager) {
        // A player started from the notification is new, so it needs the shared listener to move
        // on at its end.
        mediaPlayer.setOnCompletionListener(completionListener);
        PlayingAudioService.expandedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
        PlayingAudioService.collapsedViews.setImageViewResource(R.id.notificationPause, R.drawable.ic_pause);
        // Reposting under id 1 makes the changed remote views take effect in the shown
        // notification.
        notificationManager.notify(1, PlayingAudioService.notification);
        mSongName.setText(arrayListSongs.get(mPosition).getSontName());
        // The seek bar's maximum follows the new song's duration.
        mSeekBar.setMax(mediaPlayer.getDuration());
    }

    /**
     * Starts or restarts the notification service for the current songPath, and skips it when
     * there is no path.
     */
    public void callNotification() {
        if (songPath != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), PlayingAudioService.class));
            } else {
                sendMediaNotification();
            }
        }
        // songName follows the list index, so after next, previous or a song's end it names the
        // track now playing.
        songName = arrayListSongs.get(mPosition).getSontName();
    }
}
