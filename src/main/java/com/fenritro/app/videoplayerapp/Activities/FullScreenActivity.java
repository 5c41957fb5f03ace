/*
 * Runs a full-screen video player: it starts a video either from the intent's path or from the
 * position of BackgroundPlay's media player, builds a playlist from the device's video store, and
 * wires buttons and touch gestures to play, pause, seek, skip, volume, brightness, crop, rotate,
 * lock and an equalizer panel. Public static fields hold the current path, list, index and play
 * flags outside any one instance, and the nested screen-off receiver clears one of them. onCreate
 * must run settingViews before startingVideo, settingControls and setSeekbar, because those use
 * the views it looks up. When the activity pauses with background play on and the video playing,
 * it starts BackgroundPlay; the next onResume reads that player's position, releases it and stops
 * the service so the VideoView takes over. playCycler keeps the seek bar and time labels in step
 * while playing, and hideViewsAfterSomeTime hides the controls after six seconds.
 */
package com.fenritro.app.videoplayerapp.Activities;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.bullhead.equalizer.EqualizerFragment;
import com.fenritro.app.videoplayerapp.Others.ModelClassForVideo;
import com.fenritro.app.videoplayerapp.R;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

import java.util.ArrayList;

/**
 * Acts as the touch listener for the video frame and as both gesture listeners for
 * mGestureDetector, so touch handling is split between onTouch, which handles finger release, and
 * the gesture callbacks, which handle scrolls and taps.
 */
public class FullScreenActivity extends AppCompatActivity implements View.OnTouchListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Static, so the playing view can be reached without an instance; settingViews reassigns it on
     * every onCreate.
     */
    public static VideoView mVideoView;
    LinearLayout mSoundShow,mBrightLayout;
    FrameLayout mFrame,mEqualizerLayout;
    RelativeLayout mTopBar,mControls;
    ImageView mNext,mPrevious,mChangeVideoSize,mMute,mLockScreen,mRotate,mRepeat,mShowBrightness,mSoundImageShow,mBackBtn,mEnableBackPlay,mEqualizer;
    GestureDetector mGestureDetector;
    TextView mCurrentBri,mCurrentVol,mInrement,mDecre,mVideoSizeText,mFirstText,mSecondText;
    SeekBar mBrightSeekBar,mVolumeSeek;
    AudioManager mAudioManager;
    Cursor cursor;
    /**
     * Path of the loaded video; set from the intent or by next, previous and completion, and
     * checked by startService, which starts nothing while it is null.
     */
    public static String mVideoPath;
    public static String mSongN;
    public static   String mBucketName;
    /**
     * Playlist walked by next, previous and completion; replaced in onCreate and filled by
     * getMusic or getMusicInsideFragments according to mWhereFrom, so with any other mWhereFrom it
     * stays empty.
     */
    public static   ArrayList<ModelClassForVideo> arrayListVideos;
    public static ImageView mPausePlay;
    public static SeekBar mSeekBar;
    public  static TextView mSongName;
    Handler mHandler,mViewsHandler;
    Runnable mRunnable,mViewsRunnable;
    /**
     * videoHeight and videoWidth are the display size in pixels used by crop modes 3 and 4;
     * Brightness is the system brightness read at start; mCurrentSongPosition is a saved playback
     * time in milliseconds that onResume can seek back to.
     */
    int videoHeight,videoWidth,Brightness,mCurrentSongPosition;
    /**
     * ScreenIsLockedAndLockIsVisible only matters while the screen is locked, where single taps
     * toggle the lock icon; backPressed is cleared in onResume and read in onDestroy.
     */
    boolean ScreenIsLockedAndLockIsVisible=true,backPressed=false,controlsAreVisible=true;
    /**
     * Background-play switch: when true and the video is playing, onPause starts BackgroundPlay;
     * onResume and the screen-off receiver set it back to false.
     */
    public static boolean playInBack;
    /**
     * The user's intended play state rather than the VideoView's; seek-bar release and finger
     * release restart playback only when it is true.
     */
    public static boolean videoIsPlaying=true;
    public static boolean isFullScreenActivityVisible=true;
    /**
     * Index into arrayListVideos of the current item; getMusic sets it to the index of the row
     * whose path equals mVideoPath.
     */
    public   static int mPosition;
    /**
     * Picks the playlist source in startingVideo: 1 loads every video, 2 loads only the bucket
     * named by mBucketName.
     */
    public  static int mWhereFrom;
    /**
     * currentVideoSize steps 1, 2, 3, 4 and back to 1 through the crop modes; getVolume is the
     * music-stream volume read in settingViews, which unmuting restores.
     */
    int currentVideoSize=1,getVolume;
    /**
     * isXPressed and isYPressed lock a scroll to one axis until ACTION_UP clears them;
     * onResumeHasCalled lets onResume's body run once per pause and resume.
     */
    boolean isEqualizerShowed=false,isScrolled=false,isVolumeMute=false,isXPressed=false,isYPressed=false,mediaWasPlayed=false,onResumeHasCalled=false,repeatThisSOng=false,screenIsLandscape=true,screenIsNotLocked=true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen);


        // A new list replaces the static one on each onCreate, so a fresh launch does not append
        // to the previous playlist.
        arrayListVideos=new ArrayList<>();
        mViewsHandler=new Handler();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // settingViews must come first because the other three methods use the views it finds;
        // setSeekbar creates mHandler, which playCycler posts to.
        settingViews();
        startingVideo();
        settingControls();
        setSeekbar();



        // Records the start orientation so the first rotate tap switches to the other one.
        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
             screenIsLandscape=true;
        } else {
             screenIsLandscape=false;
        }
    }

    private void settingViews() {
        mVideoView=findViewById(R.id.videoView);
        mPausePlay=findViewById(R.id.fsPause);
        mNext=findViewById(R.id.fsNext);
        mPrevious=findViewById(R.id.fsPrev);
        mSeekBar=findViewById(R.id.fsSeekbar);
        mSongName=findViewById(R.id.fsSongName);
        mFirstText=findViewById(R.id.fsFirstText);
        mSecondText=findViewById(R.id.fsSecondText);
        mFrame=findViewById(R.id.frameLayout);
        mControls=findViewById(R.id.fsControls);
        mTopBar=findViewById(R.id.fsTopBar);
        mLockScreen=findViewById(R.id.lockScr);
        mRotate= findViewById(R.id.rotateScr);
        mRepeat= findViewById(R.id.repeatSong);
        mCurrentBri=findViewById(R.id.fsBrigh);
        mBrightSeekBar=findViewById(R.id.brightnesSeelBar);
        mBrightLayout=findViewById(R.id.fsBright);
        mSoundShow=findViewById(R.id.fsSound);
        mVolumeSeek=findViewById(R.id.volumeSeelBar);
        mCurrentVol=findViewById(R.id.fsVolum);
        mShowBrightness=findViewById(R.id.brightShow);
        mSoundImageShow=findViewById(R.id.soundShow);
        mChangeVideoSize=findViewById(R.id.cropVideoSize);
        mVideoSizeText=findViewById(R.id.sizeText);
        mInrement=findViewById(R.id.fsIncre);
        mDecre=findViewById(R.id.fsDecre);
        mMute=findViewById(R.id.mute);
        mBackBtn=findViewById(R.id.fsGoBack);
        mEnableBackPlay=findViewById(R.id.backPlay);
        mEqualizer=findViewById(R.id.equalizer);
        mEqualizerLayout=findViewById(R.id.eqFrame);

        // Touches on the frame reach onTouch, which passes them to mGestureDetector for scrolls
        // and taps.
        mFrame.setOnTouchListener(this);
        // Keeps the display on while this window is shown, so playback is not interrupted by the
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mGestureDetector = new GestureDetector(this, this);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // The mute icon starts from the current music volume: any level above 0 shows the
        // volume-up icon, 0 shows volume-off.
        if (mAudioManager != null) {
            getVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (getVolume> 0) {
                mMute.setImageResource(R.drawable.ic_volumeup);
            } else {
                mMute.setImageResource(R.drawable.ic_volume_off);
            }
        }
    }
    private void startingVideo() {
        // Opened from the notification: reuses the static mVideoPath and jumps to the position of
        // BackgroundPlay.mediaPlayer, which therefore has to be non-null on this path.
        if(MainActivity.isStartedFromNotificationCLick){
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.seekTo(BackgroundPlay.mediaPlayer.getCurrentPosition());
            mVideoView.start();
             mediaWasPlayed=true;
        }
        else {
            // Normal launch: the path comes from the intent's "path" extra and is also stored in
            // BackgroundPlay.songPath; when it is null, mediaWasPlayed stays false.
            mVideoPath = getIntent().getStringExtra("path");
            if(mVideoPath!=null){
                BackgroundPlay.songPath=mVideoPath;
                 mediaWasPlayed=true;
            }
            mVideoView.setVideoPath(mVideoPath);
            mVideoView.start();
        }

        // Starts the six-second timer that hides the controls visible at launch.
        hideViewsAfterSomeTime();
        mSongName.setText(getIntent().getStringExtra("name"));

        MainActivity.mediaIsPlayed=true;

        // The playlist is built after mVideoPath is set, because getMusic compares each row's path
        // with it to find mPosition.
        if(mWhereFrom==1){
            getMusic();
        }
        else if(mWhereFrom==2){
            getMusicInsideFragments(mBucketName);
        }

        setBrightness();
        volumeSeekBar();

    }
    private void settingControls() {


        // Screen size in pixels at this moment, the base for the zoomed and original crop sizes.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        videoHeight = displayMetrics.heightPixels;
        videoWidth = displayMetrics.widthPixels;

        mPausePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles on videoIsPlaying rather than VideoView.isPlaying; playCycler runs in
                // both branches, and while paused it only sets the seek bar once without
                // scheduling further updates.
                if(videoIsPlaying){
                    mVideoView.pause();
                    mPausePlay.setImageResource(R.drawable.ic_play);
                    videoIsPlaying=false;
                    playCycler();
                }
                else {
                    mVideoView.start();
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    videoIsPlaying=true;
                    playCycler();
                }
            }
        });
        // Advances one item and wraps from the last to index 0; with five items and mPosition 4
        // the next index is 0. The new path is also stored in BackgroundPlay.songPath.
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stopPlayback();


                if(mPosition<arrayListVideos.size()-1){
                    mVideoPath=arrayListVideos.get(mPosition+1).getSongPath();
                    mPosition=mPosition+1;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    BackgroundPlay.songPath=mVideoPath;
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    videoIsPlaying=true;

                }
                else {
                    mPosition=0;
                    mVideoPath=arrayListVideos.get(mPosition).getSongPath();
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    BackgroundPlay.songPath=mVideoPath;
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    videoIsPlaying=true;
                }
                mSongN=arrayListVideos.get(mPosition).getSongName();
                mSongName.setText(mSongN);
            }
        });
        // Steps back one item and wraps from index 0 to the last; with five items, mPosition 0
        // becomes 4.
        mPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoView.stopPlayback();

                if(mPosition<arrayListVideos.size() && mPosition>0 ){
                    mVideoPath=arrayListVideos.get(mPosition-1).getSongPath();
                    mPosition=mPosition-1;
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    BackgroundPlay.songPath=mVideoPath;
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    videoIsPlaying=true;
                }
                else {
                    mPosition=arrayListVideos.size()-1;
                    mVideoPath=arrayListVideos.get(mPosition).getSongPath();
                    mVideoView.setVideoPath(mVideoPath);
                    mVideoView.start();
                    BackgroundPlay.songPath=mVideoPath;
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    videoIsPlaying=true;
                }
                mSongN=arrayListVideos.get(mPosition).getSongName();
                mSongName.setText(mSongN);
            }
        });
        // Locking hides the controls and clears screenIsNotLocked, which makes onScroll,
        // onDoubleTap and onBackPressed ignore input; unlocking shows them and restarts the hide
        // timer.
        mLockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenIsNotLocked) {
                    hideViews();
                    mLockScreen.setImageResource(R.drawable.ic_lock);
                    Toast.makeText(FullScreenActivity.this, "Screen Is Locked", Toast.LENGTH_SHORT).show();
                    screenIsNotLocked = false;
                } else {
                    showViews();
                    mLockScreen.setImageResource(R.drawable.ic_unlock);
                    Toast.makeText(FullScreenActivity.this, "Screen Is Unlocked", Toast.LENGTH_SHORT).show();
                    screenIsNotLocked = true;
                    hideViewsAfterSomeTime();
                }
            }
        });
        // With repeat on, the same file restarts from 0 ms; otherwise it advances with the same
        // wrap rule as Next, so the list keeps looping.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(repeatThisSOng){
                    mVideoView.seekTo(0);
                    mVideoView.start();
                    playCycler();
                }
                else {
                    if (mPosition < arrayListVideos.size() - 1) {
                        mVideoPath = arrayListVideos.get(mPosition + 1).getSongPath();
                        mPosition = mPosition + 1;
                        mVideoView.setVideoPath(mVideoPath);
                        mVideoView.start();
                        BackgroundPlay.songPath=mVideoPath;
                        mPausePlay.setImageResource(R.drawable.ic_pause);
                        videoIsPlaying=true;
                    } else {
                        mPosition = 0;
                        mVideoPath = arrayListVideos.get(mPosition).getSongPath();
                        mVideoView.setVideoPath(mVideoPath);
                        mVideoView.start();
                        BackgroundPlay.songPath=mVideoPath;
                        mPausePlay.setImageResource(R.drawable.ic_pause);
                        videoIsPlaying=true;
                    }


                    mSongN = arrayListVideos.get(mPosition).getSongName();
                    mSongName.setText(mSongN);
                }
            }

        });
        mRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only flips the flag and icon; onCompletion reads repeatThisSOng when the current
                // video ends.
                if(!repeatThisSOng){
                    mRepeat.setImageResource(R.drawable.ic_repeatone);
                    Toast.makeText(FullScreenActivity.this, "Repeat This Song", Toast.LENGTH_SHORT).show();
                    repeatThisSOng=true;
                }
                else {
                    mRepeat.setImageResource(R.drawable.ic_repeat);
                    Toast.makeText(FullScreenActivity.this, "Repeat Is Disabled", Toast.LENGTH_SHORT).show();
                    repeatThisSOng=false;

                }

            }
        });
        mRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the opposite fixed orientation from the one recorded, so after the
                // first tap the screen no longer follows the device's rotation.
                if(screenIsLandscape){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    screenIsLandscape=false;
                }
                else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    screenIsLandscape=true;
                }
            }
        });
        // Each press moves one step through four sizes, and hideVideoSizeText hides the mode label
        // 700 ms later.
        mChangeVideoSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // if you press the changing video size button and videosize is=1
                // which mean video size is not cropped
                // so we crop it a little bit
                if(currentVideoSize==1){
                    mVideoView.getLayoutParams().height=2000;
                    mChangeVideoSize.setImageResource(R.drawable.ic_crop_landscape);
                    mVideoSizeText.setVisibility(View.VISIBLE);
                    mVideoSizeText.setText("Landscape");
                    currentVideoSize=2;
                    hideVideoSizeText();
                }

                // if you press the changing video size button and videosize is=2
                // which mean video size is cropped a little bit
                // so we crop it a little bit more
                else if(currentVideoSize==2){

                    mVideoView.getLayoutParams().height=1500;
                    mVideoView.getLayoutParams().width=1500;
                    mChangeVideoSize.setImageResource(R.drawable.ic_crop_smallest);
                    mVideoSizeText.setVisibility(View.VISIBLE);
                    mVideoSizeText.setText("Cropped");
                    currentVideoSize=3;
                    hideVideoSizeText();
                }

                // if you press the changing video size button and videosize is=3
                // which mean video size is cropped a little bit more
                // so we zoom it beyond the screen size
                else if(currentVideoSize==3){

                    mVideoView.getLayoutParams().height=videoHeight+1000;
                    mVideoView.getLayoutParams().width=videoWidth+1000;
                    mChangeVideoSize.setImageResource(R.drawable.ic_crop_maximum);
                    mVideoSizeText.setVisibility(View.VISIBLE);
                    mVideoSizeText.setText("Zoomed");
                    currentVideoSize=4;
                    hideVideoSizeText();
                }
                else if(currentVideoSize==4){

                    // Mode 4 goes back to the display size captured in settingControls and sets
                    // the state to 1, closing the cycle.
                    mVideoView.getLayoutParams().height=videoHeight;
                    mVideoView.getLayoutParams().width=videoWidth;
                    mChangeVideoSize.setImageResource(R.drawable.ic_crop_video);
                    mVideoSizeText.setVisibility(View.VISIBLE);
                    mVideoSizeText.setText("Original");
                    currentVideoSize=1;
                    hideVideoSizeText();
                }


            }
        });
        mMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Muting sets the stream to 0; unmuting restores getVolume, the level read in
                // settingViews, not the level in effect just before muting.
                if(isVolumeMute){
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, getVolume, 0);
                    isVolumeMute=false;
                    mMute.setImageResource(R.drawable.ic_volumeup);
                }
                else {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    isVolumeMute=true;
                    mMute.setImageResource(R.drawable.ic_volume_off);
                }
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FullScreenActivity.this.finish();
            }
        });
        mEnableBackPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flips playInBack and its icon; the service itself is started later by
                // onPause.
                if(playInBack){

                    mEnableBackPlay.setImageResource(R.drawable.ic_back_play);
                    Toast.makeText(FullScreenActivity.this, "Background Play Is Disabled", Toast.LENGTH_SHORT).show();
                    playInBack=false;
                }
                else {
                    mEnableBackPlay.setImageResource(R.drawable.ic_back_play_selected);
                    Toast.makeText(FullScreenActivity.this, "Background Play Is Enabled", Toast.LENGTH_SHORT).show();
                    playInBack=true;
                }
            }
        });
        mEqualizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the panel once; onBackPressed hides it and clears isEqualizerShowed so it
                // can be opened again.
                if (!isEqualizerShowed) {
                    mEqualizerLayout.setVisibility(View.VISIBLE);
                    showEqualizer();
                    isEqualizerShowed = true;
                }
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is saved before pausing so onResume can seek back; BackgroundPlay is
        // started only when background play is on and the user's state is playing.
        mCurrentSongPosition = mVideoView.getCurrentPosition();
        if (playInBack && videoIsPlaying) {
            startService();
        }
        // Also stores the position in MainActivity, where onResume reads it when the same video
        // name comes back.
        MainActivity.playedSongCurrentPosition=mVideoView.getCurrentPosition();
        isFullScreenActivityVisible=false;
        mVideoView.pause();
        // Clearing the flag lets the next onResume run its body again.
        onResumeHasCalled=false;


    }

    @Override
    public void onResume() {
        super.onResume();

        if(!onResumeHasCalled) {

            // From the notification, startingVideo has already seeked to the service player's
            // position, so only the flag is cleared.
            if (MainActivity.isStartedFromNotificationCLick) {
                MainActivity.isStartedFromNotificationCLick = false;
            } else {

                // If MainActivity has this video name recorded as played, resume from
                // MainActivity's saved position; otherwise use this instance's saved position and
                // record this name.
                if (MainActivity.mediaIsPlayed && MainActivity.playedSongName.equals(getIntent().getStringExtra("name"))) {
                    mVideoView.seekTo(MainActivity.playedSongCurrentPosition);
                } else {
                    mVideoView.seekTo(mCurrentSongPosition);
                    MainActivity.playedSongName = getIntent().getStringExtra("name");
                }
            }

            videoIsPlaying = true;
            backPressed = false;
            mPausePlay.setImageResource(R.drawable.ic_pause);

            // With background play on, the service's player holds the newest position, so it is
            // read first; then the player is stopped, released and nulled and the service stopped,
            // leaving only the VideoView playing.
            if (playInBack) {
                if (BackgroundPlay.mediaPlayer != null) {
                    mCurrentSongPosition = BackgroundPlay.mediaPlayer.getCurrentPosition();
                    mVideoView.seekTo(mCurrentSongPosition);

                    // Next or previous pressed during background play changed mVideoPath, so the
                    // VideoView reloads it before seeking to the service player's position.
                    if (MainActivity.nextWasPressedInVideo || MainActivity.PreviousWasPressedInVideo) {
                        mVideoView.setVideoPath(mVideoPath);
                        mVideoView.seekTo(BackgroundPlay.mediaPlayer.getCurrentPosition());
                        mVideoView.start();
                        MainActivity.nextWasPressedInVideo = false;
                        MainActivity.PreviousWasPressedInVideo = false;
                    }

                    BackgroundPlay.mediaPlayer.pause();
                    BackgroundPlay.mediaPlayer.stop();
                    BackgroundPlay.mediaPlayer.release();
                    BackgroundPlay.mediaPlayer = null;
                    stopService();

                    BackgroundPlay.mediaPlayerIsPlaying = false;
                    playCycler();
                    playInBack = false;
                    mEnableBackPlay.setImageResource(R.drawable.ic_back_play);

                }


                // Background play is switched off on each return to this screen, whether or not a
                // service player existed.
                mEnableBackPlay.setImageResource(R.drawable.ic_back_play);
                playInBack = false;
            }
            isFullScreenActivityVisible = true;
            onResumeHasCalled = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();


        // Releases the service player and stops the service only when the player exists,
        // backPressed is true and the player reports playing; otherwise just sets backPressed.
        if (BackgroundPlay.mediaPlayer != null &&backPressed){
            if (BackgroundPlay.mediaPlayerIsPlaying) {
                BackgroundPlay.mediaPlayer.stop();
                BackgroundPlay.mediaPlayer.release();
                BackgroundPlay.mediaPlayer = null;
                stopService();

            }
        }
        else {
            backPressed=true;
        }
        // Without background play, the service is stopped and notification id 10 is cancelled.
        if(!playInBack){
            stopService();
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(10);
        }


    }

    private void setSeekbar() {
        mHandler=new Handler();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The seek bar's maximum is the duration in milliseconds, so progress and seekTo
                // share one unit; a 90000 ms video gives a bar from 0 to 90000.
                mSeekBar.setMax(mVideoView.getDuration());
                mVideoView.start();
                playCycler();
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek; setProgress calls from playCycler arrive with
                // fromUser false and are ignored here.
                if(fromUser){
                    playCycler();
                    mVideoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the thumb is held and the button shows the play icon.
                mVideoView.pause();
                mPausePlay.setImageResource(R.drawable.ic_play);
                playCycler();

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Restarts only when the user's state is playing, so a video paused before the
                // drag stays paused.
                if(videoIsPlaying){
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    mVideoView.start();
                    playCycler();

                }
            }
        });
    }
    private void setBrightness(){
        // System brightness, or 0 if the setting cannot be read; it is put on the bar before the
        // listener exists, so it does not change the window.
        Brightness = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

        mBrightSeekBar.setProgress(Brightness);
        mBrightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // here you apply the given brightness
                float brightness=progress/100f;
                if (Brightness <0) {
                    Brightness = 0 ;
                }
                else  if (Brightness >255) {
                    Brightness = 255 ;
                }
                WindowManager.LayoutParams layout = getWindow().getAttributes();
                // progress/100f maps the bar to the window's 0 to 1 brightness, so progress 50
                // gives 0.5; the value applies to this window only and leaves the system setting
                // unchanged.
                layout.screenBrightness = brightness;
                getWindow().setAttributes(layout);

                //here you set the icon relative to the progress of the seek bar
                if(progress<=30){
                    mShowBrightness.setImageResource(R.drawable.ic_brightness_low);
                }
                else if(progress<=55){
                    mShowBrightness.setImageResource(R.drawable.ic_brightness_2);
                }
                else if(progress<=70){
                    mShowBrightness.setImageResource(R.drawable.ic_brightness_3);

                }
                else if(progress>70){
                    mShowBrightness.setImageResource(R.drawable.ic_brightness_high);

                }
               }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Called after the listener is attached, so if the progress changes, the window brightness
        // is set to half of the bar's range at launch.
        mBrightSeekBar.setProgress(mBrightSeekBar.getMax()/2);
    }
    private void volumeSeekBar(){
        try {
            // The bar's range equals the stream's step count, so each progress value is a real
            // volume level.
            mVolumeSeek.setMax(mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            mVolumeSeek.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            mVolumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every change, from the user or from setProgress in onScroll, is written to
                    // the stream; icons: 0 off, 1 to 4 low, 5 to 10 medium, above 10 high.
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);

                    if(progress==0){
                        mSoundImageShow.setImageResource(R.drawable.ic_volume_off);
                    }
                    else if(progress<=4){
                        mSoundImageShow.setImageResource(R.drawable.ic_volume_low);
                    }
                    else if( progress<=10){
                        mSoundImageShow.setImageResource(R.drawable.ic_volume_2);
                    }
                    else {
                        mSoundImageShow.setImageResource(R.drawable.ic_volumeup);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        catch (Exception e){

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }


    public void startService() {
        // With no path there is nothing to play in the background, so no service is started.
        if(mVideoPath==null){

        }
        else {
            // Both branches start the service through ContextCompat, which calls
            // startForegroundService on API 26 and above and a plain startService below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(
                        getApplicationContext(),
                        new Intent(getApplicationContext(), BackgroundPlay.class));
            } else {
                ContextCompat.startForegroundService(getApplicationContext(),
                        new Intent(this, BackgroundPlay.class));
            }
        }
    }
    public void stopService() {
        stopService(new Intent(this, BackgroundPlay.class));

    }
    /**
     * Sets the seek bar to the current time and, while the VideoView is playing, posts a runnable
     * 1 ms later that calls playCycler again and refreshes both labels; the chain ends at the
     * first run after playback stops.
     */
    public void playCycler() {

        mSeekBar.setProgress(mVideoView.getCurrentPosition());

        if (mVideoView.isPlaying()) {

            mRunnable = new Runnable() {
                @Override
                public void run() {

                    playCycler();
                    mFirstText.setText(createTimeLabel(mVideoView.getCurrentPosition()));
                    // The right label counts down: with a duration of 90000 ms and a position of
                    // 30000 ms it shows "- 1:00".
                    String totalDuration = createTimeLabel(mVideoView.getDuration() - mVideoView.getCurrentPosition());
                    mSecondText.setText("- " + totalDuration);
                }
            };
            mHandler.postDelayed(mRunnable, 1);
        }
    }
    public void showEqualizer() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // The equalizer fragment gets the VideoView's audio session id and replaces the
            // content of eqFrame; below API 21 nothing is shown.
            int audioSessionId=mVideoView.getAudioSessionId();
            Toast.makeText(FullScreenActivity.this, ""+audioSessionId, Toast.LENGTH_SHORT).show();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.eqFrame, EqualizerFragment.newBuilder()
                            .setAccentColor(Color.parseColor("#1088ff"))
                            .setAudioSessionId(audioSessionId)
                            .build())
                    .commit();
            isEqualizerShowed=true;
        }

    }
    @Override
    public void onBackPressed() {
        // While locked, back does nothing; with the equalizer open, back closes only the panel,
        // and a second press leaves the activity.
        if (screenIsNotLocked) {
            mCurrentSongPosition = mVideoView.getCurrentPosition();
            if (isEqualizerShowed) {
                mEqualizerLayout.setVisibility(View.GONE);
                isEqualizerShowed=false;
            } else {
                super.onBackPressed();
            }
        }

    }
    /**
     * Formats milliseconds as minutes and zero-padded seconds without hours: 125000 gives "2:05",
     * and 3600000 gives "60:00".
     */
    public String createTimeLabel(int time) {
        String timeLabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;
        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;
        return timeLabel;
    }
    public void getMusicInsideFragments(String bucketName) {
        // Returns videos whose bucket name matches bucketName with SQL LIKE, newest first;
        // mPosition is not updated here and keeps its previous value.
        final String[] projection = new String[]{
                MediaStore.Video.Media.DATA , MediaStore.Video.Media.TITLE , MediaStore.Video.Media.BUCKET_DISPLAY_NAME , MediaStore.Video.Media.DATA};
        final String selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " like?";

        Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{bucketName}, MediaStore.Video.Media.DATE_ADDED + " DESC");
        Log.d("abc",bucketName);
        // DATA is read twice, as the path and as the thumbnail source, so each entry's thumbnail
        // value is its own file path.
        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int thumbColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int songColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int albumColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            String songLocation = cursor.getString(dataColumn);
            ModelClassForVideo modelClassForVideo = new ModelClassForVideo();
            modelClassForVideo.setBoolean_selected(false);
            modelClassForVideo.setSongPath(songLocation);
            modelClassForVideo.setSongName(cursor.getString(songColumnIndex));
            modelClassForVideo.setSongAlbum((cursor.getString(albumColumnIndex)));
            modelClassForVideo.setSongThumb(cursor.getString(thumbColumnIndex));
            arrayListVideos.add(modelClassForVideo);
        }
        cursor.close();
    }
    private void getMusic() {
        // Queries every external video sorted by display name, ascending; the projection lists
        // DATA twice, as getMusicInsideFragments does.
        Cursor cursor = getApplicationContext().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA},
                null,
                null,
                MediaStore.Video.Media.DISPLAY_NAME + " ASC");


        int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int thumbColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int songColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int albumColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

        while (cursor.moveToNext()) {
            // A matching row's index is the list size before it is added: if the third row
            // matches, two entries already exist and mPosition becomes 2.
            String songLocation = cursor.getString(dataColumn);
            // The search list counts its ad slots and filters, so the playing video's own index
            // here is taken as mPosition.
            if (songLocation.equals(mVideoPath)) mPosition = arrayListVideos.size();
            ModelClassForVideo modelClassForVideo = new ModelClassForVideo();
            modelClassForVideo.setBoolean_selected(false);
            modelClassForVideo.setSongPath(songLocation);
            modelClassForVideo.setSongName(cursor.getString(songColumnIndex));
            modelClassForVideo.setSongAlbum((cursor.getString(albumColumnIndex)));
            modelClassForVideo.setSongThumb(cursor.getString(thumbColumnIndex));
            arrayListVideos.add(modelClassForVideo);
        }
        cursor.close();
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the gesture detector first, which calls onScroll,
        // onSingleTapConfirmed and onDoubleTap.
        this.mGestureDetector.onTouchEvent(event);
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_UP:
                // Releasing the finger ends the scroll: both axis locks reset, the brightness and
                // volume overlays hide, and playback resumes if the user's state is playing.
                isXPressed=false;
                isYPressed=false;
                mBrightLayout.setVisibility(View.GONE);
                mSoundShow.setVisibility(View.GONE);
                if(videoIsPlaying){
                    mVideoView.start();
                    mPausePlay.setImageResource(R.drawable.ic_pause);
                    playCycler();
                }

            // ACTION_UP falls through to default, so every event returns true and the frame keeps
            // receiving the rest of each gesture.
            default:
                return true;
        }

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float middleOfFrame;
        float widthOfFrame=mFrame.getWidth();


        // Scroll gestures are ignored while locked.
        if(screenIsNotLocked){
            middleOfFrame= widthOfFrame/2;

            // distanceY is the previous y minus the new y, so a positive value means the finger
            // moved up; where the gesture started (e1) picks volume on the right half and
            // brightness on the left, and each qualifying event moves volume one step.
            if(distanceY>11 && e1.getX()>middleOfFrame && !isXPressed)//sound up
            {
                isYPressed=true;
                mBrightLayout.setVisibility(View.GONE);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)+1,0);
                mVolumeSeek.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                mSoundShow.setVisibility(View.VISIBLE);
                mCurrentVol.setText(""+mVolumeSeek.getProgress());
                return true;
            }
            if(-distanceY>11 && e1.getX()>middleOfFrame  && !isXPressed)//sound down
            {
                isYPressed=true;
                mBrightLayout.setVisibility(View.GONE);
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)-1,0);
                mVolumeSeek.setProgress(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
                mSoundShow.setVisibility(View.VISIBLE);
                mCurrentVol.setText(""+mVolumeSeek.getProgress());
                return true;
            }
            if(distanceY>11 && e1.getX()<middleOfFrame && !isXPressed)//bright up
            {
                isYPressed=true;
                mSoundShow.setVisibility(View.GONE);
                // Brightness moves 3 per event through the bar's listener; the overlay shows
                // progress/7, so progress 70 displays 10.
                mBrightSeekBar.setProgress(mBrightSeekBar.getProgress()+3);
                mBrightLayout.setVisibility(View.VISIBLE);
                mCurrentBri.setText(""+(mBrightSeekBar.getProgress()/7));
                return true;
            }
            // This branch does not return, but isYPressed is now true, so the horizontal branches
            // below are skipped.
            if(-distanceY>11 && e1.getX()<middleOfFrame  && !isXPressed)//bright down
            {
                isYPressed=true;
                mSoundShow.setVisibility(View.GONE);
                mBrightSeekBar.setProgress(mBrightSeekBar.getProgress()-3);
                mBrightLayout.setVisibility(View.VISIBLE);
                mCurrentBri.setText(""+(mBrightSeekBar.getProgress()/7));
            }
            // A positive distanceX means the finger moved left: seek back 1300 ms per event, pause
            // and show the controls; the next branch seeks forward by the same amount, and
            // playback resumes on ACTION_UP.
            if(distanceX>1 && !isYPressed){
                mVideoView.seekTo(mVideoView.getCurrentPosition()-1300);
                isXPressed=true;
                showViews();
                mVideoView.pause();
                mPausePlay.setImageResource(R.drawable.ic_play);
                mLockScreen.setVisibility(View.VISIBLE);
                playCycler();
                return true;
            }
            if(-distanceX>1 && !isYPressed){
                mVideoView.seekTo(mVideoView.getCurrentPosition()+1300);
                isXPressed=true;
                showViews();
                mVideoView.pause();
                mPausePlay.setImageResource(R.drawable.ic_play);
                mLockScreen.setVisibility(View.VISIBLE);
                playCycler();
            }

        }

        return true;
    }
    /**
     * Static, so it needs no activity instance and touches only the static flag; after screen-off
     * the next onPause does not start the background service.
     */
    public static class MyBroadCastReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // background play is turned off when the screen goes off
            if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                playInBack=false;
             }

            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
               }
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {


    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return true;
    }
    @Override
    public boolean onDown(MotionEvent e) {

        // Returning false here does not drop the gesture, because onTouch returns true for every
        // event.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
         // With controls visible, a tap hides them with the lock icon and cancels the pending
         // hide; hidden and unlocked, it shows them and restarts the timer; hidden and locked, it
         // only toggles the lock icon.
         if(controlsAreVisible){
            hideViews();
            isScrolled=false;
            mLockScreen.setVisibility(View.GONE);
            mViewsHandler.removeCallbacks(mViewsRunnable);
        }
        else {
            if(screenIsNotLocked){
                showViews();
                hideViewsAfterSomeTime();
                mLockScreen.setVisibility(View.VISIBLE);
            }
            else {
                if(ScreenIsLockedAndLockIsVisible){
                    mLockScreen.setVisibility(View.GONE);
                    ScreenIsLockedAndLockIsVisible=false;
                }
                else {
                    mLockScreen.setVisibility(View.VISIBLE);
                    ScreenIsLockedAndLockIsVisible=true;
                }
            }
        }


        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if(screenIsNotLocked) {
            // The screen is split at its middle with a 200 px band each side: on a 1080 px screen
            // the middle is 540, so a tap at x 800 seeks 10000 ms ahead, at 600 toggles play, at
            // 200 seeks 10000 ms back.
            float middleOfScreen = getResources().getDisplayMetrics().widthPixels / 2f;

            if (e.getX() > middleOfScreen) {
                 if (e.getX() > (middleOfScreen + 200)) {
                    // we did double tap on Right of the Screen
                    mVideoView.seekTo(mVideoView.getCurrentPosition() + 10000);
                    mInrement.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mInrement.setVisibility(View.GONE);
                        }
                    }, 700);
                } else {

                    if (videoIsPlaying) {
                        mVideoView.pause();
                        mPausePlay.setImageResource(R.drawable.ic_play);
                        videoIsPlaying = false;
                        playCycler();

                    } else {
                        mVideoView.start();
                        mPausePlay.setImageResource(R.drawable.ic_pause);
                        videoIsPlaying = true;
                        playCycler();
                    }
                }
            }
            // A tap exactly on the middle x matches neither side and changes nothing.
            if (e.getX() < middleOfScreen) {
                if (e.getX() < (middleOfScreen - 200)) {
                    // we did double tap on Left of the Screen
                    mVideoView.seekTo(mVideoView.getCurrentPosition() - 10000);
                    mDecre.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDecre.setVisibility(View.GONE);
                        }
                    }, 700);
                } else {

                    if (videoIsPlaying) {
                        mVideoView.pause();
                        mPausePlay.setImageResource(R.drawable.ic_play);
                        videoIsPlaying = false;
                        playCycler();
                    } else {
                        mVideoView.start();
                        mPausePlay.setImageResource(R.drawable.ic_pause);
                        videoIsPlaying = true;
                        playCycler();
                    }
                }
            }
            // A double tap while controls are visible cancels the pending hide and starts a fresh
            // six-second timer.
            if (controlsAreVisible) {
                mViewsHandler.removeCallbacks(mViewsRunnable);
                hideViewsAfterSomeTime();
            }

        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {

        return false;
    }
    /**
     * The lock icon is not in this set; callers hide or show it separately.
     */
    public void hideViews(){
        mNext.setVisibility(View.GONE);
        mPrevious.setVisibility(View.GONE);
        mPausePlay.setVisibility(View.GONE);
        mControls.setVisibility(View.GONE);
        mTopBar.setVisibility(View.GONE);
        mRotate.setVisibility(View.GONE);
        mRepeat.setVisibility(View.GONE);
        mMute.setVisibility(View.GONE);
        mEnableBackPlay.setVisibility(View.GONE);
        mEqualizer.setVisibility(View.GONE);
        controlsAreVisible=false;
    }
    /**
     * Restores every control hidden by hideViews and marks them visible, which
     * onSingleTapConfirmed and onDoubleTap read.
     */
    public void showViews(){
        mNext.setVisibility(View.VISIBLE);
        mPrevious.setVisibility(View.VISIBLE);
        mPausePlay.setVisibility(View.VISIBLE);
        mControls.setVisibility(View.VISIBLE);
        mTopBar.setVisibility(View.VISIBLE);
        mRotate.setVisibility(View.VISIBLE);
        mRepeat.setVisibility(View.VISIBLE);
        mMute.setVisibility(View.VISIBLE);
        mEnableBackPlay.setVisibility(View.VISIBLE);
        mEqualizer.setVisibility(View.VISIBLE);

        controlsAreVisible=true;
    }
    public void hideVideoSizeText(){
         new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mVideoSizeText.setVisibility(View.GONE);
            }
        },700);
    }
    public void hideViewsAfterSomeTime(){
         // Only the newest runnable is kept in mViewsRunnable, so removeCallbacks cancels that one
         // and no earlier pending hide.
         mViewsRunnable=new Runnable() {
            @Override
            public void run() {
                hideViews();
                mLockScreen.setVisibility(View.GONE);
            }
        };
        mViewsHandler.postDelayed(mViewsRunnable,6000);

    }
}
