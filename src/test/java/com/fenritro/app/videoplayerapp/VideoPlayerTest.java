/*
 * Exercises FullScreenActivity and the BackgroundPlay service under Robolectric by replaying taps,
 * gestures, lifecycle steps and notification button presses. It reads the results back through
 * ShadowVideoView, AudioManager, NotificationManager and the service's static MediaPlayer. play
 * opens the player as the app does and keeps its controller in player, which click, shownName and
 * icon read, so play must run before those helpers. leaveWithBackgroundPlay builds on play: it
 * pauses the activity and runs the service that was started. tapNotification and
 * reopenFromNotification then act through the notification's own views and PendingIntent, and the
 * gesture coordinates depend on the screen size fixed by Config.
 */
package com.fenritro.app.videoplayerapp;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bullhead.equalizer.EqualizerFragment;
import com.fenritro.app.videoplayerapp.Activities.FullScreenActivity;
import com.fenritro.app.videoplayerapp.Activities.InsideVideos;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Fragments.FoldersFrag;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The video player and the audio list's ad rows. The player is opened as
 * the app opens it: by tapping a row of the Movies folder in InsideVideos (newest first: beach,
 * concert, zoo). A 1080x1920 px screen, so a double tap can land more than 200 px off the middle.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideoPlayerTest extends AppTestBase {

    /**
     * The system services below come from this application, and its shadow reports the activities
     * and services started or stopped.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests set the music stream volume before play and read it after gestures, mute and lock to
     * see whether the player changed it.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Its shadow yields notification 10 and the audioSongService channel that the service posts.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set by play and replaced by reopenFromNotification; click, shownName and icon act on
     * whichever controller is current.
     */
    private ActivityController<FullScreenActivity> player;

    @Test
    public void tappedVideoPlaysAndPlayPauseTogglesIt() {
        // Row 1 of Movies is concert, and the player is already playing it once setup returns.
        play(1);
        assertEquals(path("Movies/concert.mp4"), video().getVideoPath());
        assertEquals("concert", shownName());
        assertTrue(FullScreenActivity.mVideoView.isPlaying());
        // fsPause toggles: the first click pauses and switches the icon to ic_play, and the second
        // resumes and switches it back to ic_pause.
        click(R.id.fsPause);
        assertFalse(FullScreenActivity.mVideoView.isPlaying());
        assertEquals(R.drawable.ic_play, icon(R.id.fsPause));
        click(R.id.fsPause);
        assertTrue(FullScreenActivity.mVideoView.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(R.id.fsPause));
    }

    @Test
    public void nextAndPreviousWrapAroundAtBothEnds() {
        // Row 2 is zoo, the last entry. Next wraps to beach, Prev from beach wraps back to zoo,
        // and a second Prev gives concert.
        play(2);
        click(R.id.fsNext);
        assertEquals(path("Movies/beach.mp4"), video().getVideoPath());
        assertEquals("beach", shownName());
        click(R.id.fsPrev);
        assertEquals(path("Movies/zoo.mp4"), video().getVideoPath());
        assertEquals("zoo", shownName());
        click(R.id.fsPrev);
        assertEquals("concert", shownName());
    }

    @Test
    public void completionMovesOnOrReplaysWithRepeatOn() {
        play(2);
        // Calling the registered completion listener directly plays the end of the video; with
        // repeat off it advances from zoo to beach.
        MediaPlayer.OnCompletionListener completion = video().getOnCompletionListener();
        completion.onCompletion(null);
        assertEquals(path("Movies/beach.mp4"), video().getVideoPath());
        assertEquals("beach", shownName());
        click(R.id.repeatSong);
        // Seeking to the full duration first makes the restart visible: with repeat on, the same
        // listener puts beach back at 0 and plays it instead of advancing.
        FullScreenActivity.mVideoView.seekTo(Host.DURATION_MS);
        completion.onCompletion(null);
        assertEquals(path("Movies/beach.mp4"), video().getVideoPath());
        assertEquals(0, FullScreenActivity.mVideoView.getCurrentPosition());
        assertTrue(FullScreenActivity.mVideoView.isPlaying());
    }

    @Test
    public void seekBarAndTimeLabelsFollowPlaybackAndDraggingSeeks() {
        FullScreenActivity activity = play(0);
        // the host's decoder is ready: ShadowVideoView never prepares by itself
        video().setDuration(Host.DURATION_MS);
        // With the duration set, onPrepared lets the activity size the seek bar, so its max
        // becomes DURATION_MS, 90000.
        video().getOnPreparedListener().onPrepared(null);
        SeekBar bar = activity.findViewById(R.id.fsSeekbar);
        assertEquals(Host.DURATION_MS, bar.getMax());
        FullScreenActivity.mVideoView.seekTo(30000);
        // One millisecond of looper time runs the posted progress update. At 30000 ms the labels
        // show 0:30 elapsed and 90000 - 30000 = 60000 ms as - 1:00 remaining.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(30000, bar.getProgress());
        assertEquals("0:30", ((TextView) activity.findViewById(R.id.fsFirstText)).getText().toString());
        assertEquals("- 1:00", ((TextView) activity.findViewById(R.id.fsSecondText)).getText().toString());
        // fromUser true marks the change as a drag, so the player seeks the video to 45000.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 45000, true);
        assertEquals(45000, FullScreenActivity.mVideoView.getCurrentPosition());
    }

    @Test
    public void lockHidesControlsAndIgnoresBackSwipesAndDoubleTapsUntilUnlocked() {
        // Volume 3 is set first so that any volume swipe accepted while locked would show as a
        // change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        FullScreenActivity activity = play(0);
        View controls = activity.findViewById(R.id.fsControls);
        // While locked the controls are gone, and back, a right-side upward swipe (x 1000), a
        // left-side sideways swipe (x 100) and a double tap are all ignored: the activity stays
        // open, the volume stays 3 and the position stays 0.
        click(R.id.lockScr);
        assertEquals(View.GONE, controls.getVisibility());
        activity.onBackPressed();
        activity.onScroll(at(1000, 900), at(1000, 880), 0, 20);
        activity.onScroll(at(100, 900), at(130, 900), -30, 0);
        activity.onDoubleTap(at(1000, 900));
        assertFalse(activity.isFinishing());
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, FullScreenActivity.mVideoView.getCurrentPosition());
        // Unlocking shows the controls again, after which back finishes the activity.
        click(R.id.lockScr);
        assertEquals(View.VISIBLE, controls.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void muteSilencesMusicAndUnmuteRestoresTheEarlierLevel() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        play(0);
        // Mute drops music to 0, and the second click restores the 4 that was set before.
        click(R.id.mute);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        click(R.id.mute);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void sizeButtonStepsThroughFourModesAndBack() {
        TextView label = play(0).findViewById(R.id.sizeText);
        // Clicks cycle Landscape, Cropped, Zoomed, Original and back to Landscape, which shows
        // there are four modes; the label before the first click is not checked.
        for (String mode : new String[]{"Landscape", "Cropped", "Zoomed", "Original", "Landscape"}) {
            click(R.id.cropVideoSize);
            assertEquals(mode, label.getText().toString());
        }
    }

    @Test
    public void rotateFlipsTheRequestedOrientation() {
        FullScreenActivity activity = play(0);
        // Each click flips the requested orientation, first to landscape and then back to
        // portrait.
        click(R.id.rotateScr);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        click(R.id.rotateScr);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void swipesSetVolumeAndBrightnessAndSeek() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        FullScreenActivity activity = play(0);
        View frame = activity.findViewById(R.id.frameLayout);
        // Quarter points of the frame put one swipe on each half; with a 1080 px frame they are
        // 810 (right) and 270 (left).
        int right = frame.getWidth() * 3 / 4;
        int left = frame.getWidth() / 4;
        // onScroll gets the down event and the current event; a 20 px upward move on the right
        // half raises the volume from 3 to 4.
        activity.onScroll(at(right, 900), at(right, 880), 0, 20);
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A vertical swipe holds its axis: no seeking until the finger lifts.
        activity.onScroll(at(right, 900), at(right + 30, 880), -30, 0);
        // The sideways move that follows is not taken as a seek, so the position stays 0.
        assertEquals(0, FullScreenActivity.mVideoView.getCurrentPosition());
        // ACTION_UP sent through the frame's touch handling ends the gesture, so the next swipe
        // can take a new axis.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, right, 880, 0));

        SeekBar brightness = activity.findViewById(R.id.brightnesSeelBar);
        int before = brightness.getProgress();
        activity.onScroll(at(left, 900), at(left, 880), 0, 20);
        // The same 20 px upward swipe on the left half adds 3 to the brightness bar, and the
        // window brightness becomes (before + 3) / 100.
        assertEquals(before + 3, brightness.getProgress());
        assertEquals((before + 3) / 100f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, left, 880, 0));

        FullScreenActivity.mVideoView.seekTo(30000);
        activity.onScroll(at(left, 900), at(left + 30, 900), -30, 0);
        // From 30000 ms, a fresh 30 px swipe to the right on the left half seeks forward 1300 ms,
        // to 31300.
        assertEquals(31300, FullScreenActivity.mVideoView.getCurrentPosition());
    }

    @Test
    public void doubleTapsSeekOrTogglePlayAndSingleTapsHideAndShowControls() {
        FullScreenActivity activity = play(0);
        // widthPixels is 1080 here, so middle is 540; taps at 840 and 240 land 300 px off the
        // middle.
        int middle = activity.getResources().getDisplayMetrics().widthPixels / 2;
        FullScreenActivity.mVideoView.seekTo(30000);
        activity.onDoubleTap(at(middle + 300, 900));
        // A double tap 300 px right of the middle seeks 10 s forward (30000 to 40000), and one 300
        // px left seeks back to 30000.
        assertEquals(40000, FullScreenActivity.mVideoView.getCurrentPosition());
        activity.onDoubleTap(at(middle - 300, 900));
        assertEquals(30000, FullScreenActivity.mVideoView.getCurrentPosition());
        activity.onDoubleTap(at(middle + 100, 900));
        // A double tap 100 px off the middle toggles playback instead of seeking, pausing the
        // video and showing ic_play.
        assertFalse(FullScreenActivity.mVideoView.isPlaying());
        assertEquals(R.drawable.ic_play, icon(R.id.fsPause));

        View controls = activity.findViewById(R.id.fsControls);
        // Single taps toggle the controls: the first hides them and the second shows them.
        activity.onSingleTapConfirmed(at(middle, 900));
        assertEquals(View.GONE, controls.getVisibility());
        activity.onSingleTapConfirmed(at(middle, 900));
        assertEquals(View.VISIBLE, controls.getVisibility());
    }

    @Test
    public void equalizerShowsOneBarPerBandAndBackClosesIt() {
        FullScreenActivity activity = play(0);
        click(R.id.equalizer);
        idle();
        View frame = activity.findViewById(R.id.eqFrame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        Fragment equalizer = activity.getSupportFragmentManager().findFragmentById(R.id.eqFrame);
        assertTrue(equalizer instanceof EqualizerFragment);
        ViewGroup bands = (ViewGroup) equalizer.getView();
        // Counts direct SeekBar children of the fragment's root view, and five are expected.
        int bars = 0;
        for (int i = 0; i < bands.getChildCount(); i++) {
            bars += bands.getChildAt(i) instanceof SeekBar ? 1 : 0;
        }
        assertEquals(5, bars);
        // Back first closes the equalizer frame and leaves the activity running.
        activity.onBackPressed();
        assertEquals(View.GONE, frame.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWithBackgroundPlayGoesOnInTheServiceUnderNotification10() {
        // Concert is left at 30000 ms. The service posts foreground notification 10 on channel
        // audioSongService, and its static mediaPlayer plays the same file from 30000.
        BackgroundPlay service = leaveWithBackgroundPlay(1, 30000).get();
        assertEquals(10, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("audioSongService", shadowOf(notifications).getNotification(10).getChannelId());
        assertNotNull(notifications.getNotificationChannel("audioSongService"));
        assertEquals(DataSource.toDataSource(path("Movies/concert.mp4")), shadowOf(BackgroundPlay.mediaPlayer).getDataSource());
        assertEquals(30000, BackgroundPlay.mediaPlayer.getCurrentPosition());
        assertTrue(BackgroundPlay.mediaPlayer.isPlaying());
    }

    @Test
    public void leavingWithTheVideoPausedStartsNoServiceEvenWithBackgroundPlayOn() {
        play(0);
        click(R.id.backPlay);
        // backPlay turns background play on, but the video is paused before leaving, so pausing
        // the activity starts no service.
        click(R.id.fsPause);
        player.pause();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notificationPauseAndCloseActOnThePlayerAndNotification() {
        ServiceController<BackgroundPlay> service = leaveWithBackgroundPlay(0, 30000);
        MediaPlayer background = BackgroundPlay.mediaPlayer;
        // Each tap builds a fresh view from the posted notification, so the icon checks see the
        // state after the repost: pause shows ic_play and resume shows ic_pause.
        tapNotification(R.id.notificationPause);
        assertFalse(background.isPlaying());
        assertEquals(R.drawable.ic_play, icon(notificationView().findViewById(R.id.notificationPause)));
        tapNotification(R.id.notificationPause);
        assertTrue(background.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(notificationView().findViewById(R.id.notificationPause)));
        tapNotification(R.id.notificationPause);
        // The third pause tap leaves the player paused before Close, which stops the service and
        // cancels notification 10.
        tapNotification(R.id.notificationClose);
        assertEquals(BackgroundPlay.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(10));
        // The service ends with its player paused, which it releases all the same.
        service.destroy();
        // Destroying the service releases its paused player (state END) and clears the static
        // field.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(background).getState());
        assertNull(BackgroundPlay.mediaPlayer);
    }

    @Test
    public void withThePlayerBackOnScreenTheServiceStillTakesNextPreviousAndALaterLeave() {
        Robolectric.buildActivity(MainActivity.class).setup();
        ServiceController<BackgroundPlay> service = leaveWithBackgroundPlay(1, 30000);
        // Back through the launcher after the screen went off: the service plays on.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // idle delivers the screen-off broadcast, and resume then puts the same player back on
        // screen while the service keeps running.
        idle();
        player.resume();
        SeekBar bar = player.get().findViewById(R.id.fsSeekbar);
        // Notification Next moves the on-screen player to zoo. Each startCommand runs the request
        // made by the receiver, with start ids 2, 3 and 4 following the 1 used when leaving.
        tapNotification(R.id.notitificationNext);
        assertEquals("zoo", shownName());
        service.startCommand(0, 2);
        // After the service has handled that command, the resumed player's seek bar max is back at
        // DURATION_MS.
        assertEquals(Host.DURATION_MS, bar.getMax());
        tapNotification(R.id.notificationPrev);
        assertEquals("concert", shownName());
        service.startCommand(0, 3);

        // Leaving again with background play on starts the service once more, on one player.
        MediaPlayer first = BackgroundPlay.mediaPlayer;
        // The screen-off broadcast switched background play off, so this click turns it on again
        // before pause starts the service once more.
        click(R.id.backPlay);
        player.pause();
        service.startCommand(0, 4);
        // The earlier player has reached END while the new static mediaPlayer plays, so a single
        // player remains.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(BackgroundPlay.mediaPlayer.isPlaying());
    }

    @Test
    public void notificationPreviousAndNextSwitchTheBackgroundVideoFromItsStartAndNextWraps() throws Exception {
        ServiceController<BackgroundPlay> service = leaveWithBackgroundPlay(2, 30000);
        // Starting from zoo at 30000, Prev gives concert, and Next twice gives zoo and then beach
        // after the last entry; each new path starts at 0.
        String[] expected = {"Movies/concert.mp4", "Movies/zoo.mp4", "Movies/beach.mp4"};
        int[] buttons = {R.id.notificationPrev, R.id.notitificationNext, R.id.notitificationNext};
        for (int i = 0; i < buttons.length; i++) {
            tapNotification(buttons[i]);
            // The receiver asks for the service again, which then plays the new path.
            assertEquals(BackgroundPlay.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            service.startCommand(0, i + 2);
            assertEquals(DataSource.toDataSource(path(expected[i])), shadowOf(BackgroundPlay.mediaPlayer).getDataSource());
            assertEquals(0, BackgroundPlay.mediaPlayer.getCurrentPosition());
        }
        // Reopening shows beach, the service's current video, and the service's player is cleared.
        reopenFromNotification();
        assertEquals("beach", shownName());
        assertNull(BackgroundPlay.mediaPlayer);
    }

    @Test
    public void notificationTapReopensThePlayerAtTheServicePositionAndTakesPlaybackBackEvenAfterScreenOff() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        leaveWithBackgroundPlay(1, 30000);
        MediaPlayer background = BackgroundPlay.mediaPlayer;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the paused player posts nothing more
        reopenFromNotification();
        assertEquals("concert", shownName());
        assertEquals(path("Movies/concert.mp4"), video().getVideoPath());
        // 35000 is the 30000 from leaving plus the five seconds the service player ran during
        // idleFor.
        assertEquals(35000, FullScreenActivity.mVideoView.getCurrentPosition());
        assertTrue(FullScreenActivity.mVideoView.isPlaying());
        assertNull(BackgroundPlay.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(background).getState());
    }

    @Test
    public void screenOffTurnsBackgroundPlayOff() {
        Robolectric.buildActivity(MainActivity.class).setup();
        play(0);
        // backPlay sets playInBack, the screen-off broadcast clears it, and so pausing the
        // activity starts no service.
        click(R.id.backPlay);
        assertTrue(FullScreenActivity.playInBack);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(FullScreenActivity.playInBack);
        player.pause();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void audioAdRowFallsBackToGoogleAndKeepsItsPlaceholder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_audio);
        idle();
        RecyclerView songs = layout(main.findViewById(R.id.audioRecycler));
        // Adapter position 4 is an ad row. Its Facebook container holds one child but is hidden,
        // while the placeholder is shown.
        View ad = songs.findViewHolderForAdapterPosition(4).itemView;
        ViewGroup facebook = ad.findViewById(R.id.fb_native_ad_container);
        assertEquals(1, facebook.getChildCount());
        assertEquals(View.GONE, facebook.getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.fl_adplaceholder).getVisibility());
        // The Facebook failure asked the Google loader, which had no ad either.
        assertFalse(ShadowLog.getLogsForTag("Ads").isEmpty());

        // A bound ad row gets one card in its own container however often it is bound.
        RecyclerView.ViewHolder first = songs.getAdapter().createViewHolder(songs, 1);
        // Both holders are of view type 1, the ad row type. Binding the first one twice still
        // leaves one card in its container, and the unbound second holder has none.
        RecyclerView.ViewHolder newest = songs.getAdapter().createViewHolder(songs, 1);
        songs.getAdapter().bindViewHolder(first, 4);
        songs.getAdapter().bindViewHolder(first, 4);
        assertEquals(1, ((ViewGroup) first.itemView.findViewById(R.id.fb_native_ad_container)).getChildCount());
        assertEquals(0, ((ViewGroup) newest.itemView.findViewById(R.id.fb_native_ad_container)).getChildCount());
    }

    /** Taps a row of the Movies folder, as FoldersFrag leaves it, and opens the player it starts. */
    private FullScreenActivity play(int row) {
        // InsideVideos is built without extras and reads its bucket from this static field, so the
        // field is set first.
        FoldersFrag.mBucketOne = "Movies";
        InsideVideos list = Robolectric.buildActivity(InsideVideos.class).setup().get();
        // findViewHolderForAdapterPosition needs laid-out rows; row is the adapter position, where
        // 0 is beach, 1 is concert and 2 is zoo.
        layout(list.findViewById(R.id.insideRecycler)).findViewHolderForAdapterPosition(row).itemView.performClick();
        // The started intent is replayed into a new FullScreenActivity, and the controller is kept
        // for the other helpers.
        player = Robolectric.buildActivity(FullScreenActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        return player.get();
    }

    /** Plays a row from a position, turns background play on, leaves, and runs the service started. */
    private ServiceController<BackgroundPlay> leaveWithBackgroundPlay(int row, int position) {
        play(row);
        // The position set here is where the service's player resumes; the callers use 30000.
        FullScreenActivity.mVideoView.seekTo(position);
        click(R.id.backPlay);
        // Pausing the activity starts the service. Its intent is then built into a service with
        // create and a first startCommand with start id 1.
        player.pause();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundPlay.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(BackgroundPlay.class, start).create().startCommand(0, 1);
    }

    /** Taps notification 10's body and opens the player it starts, the first one finished as CLEAR_TOP does. */
    private void reopenFromNotification() throws Exception {
        // Sends the notification's content PendingIntent, as a tap on its body would.
        BackgroundPlay.notification.contentIntent.send();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), open.getComponent().getClassName());
        // Masking the flags checks CLEAR_TOP whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        player.stop().destroy();
        assertNotNull(shadowOf(notifications).getNotification(10)); // the service is left to the new player
        player = Robolectric.buildActivity(FullScreenActivity.class, open).setup();
    }

    /** The expanded view of notification 10 as posted now. */
    private View notificationView() {
        // bigContentView is a RemoteViews, and apply inflates a new view tree from it, so the
        // views read reflect the latest post.
        return shadowOf(notifications).getNotification(10).bigContentView.apply(app, null);
    }

    private void tapNotification(int button) {
        notificationView().findViewById(button).performClick();
        // idle lets the work fired by the button's PendingIntent run before the caller checks its
        // effect.
        idle();
    }

    private void click(int id) {
        player.get().findViewById(id).performClick();
    }

    private ShadowVideoView video() {
        return shadowOf(FullScreenActivity.mVideoView);
    }

    private String shownName() {
        return ((TextView) player.get().findViewById(R.id.fsSongName)).getText().toString();
    }

    private int icon(int id) {
        return icon(player.get().findViewById(id));
    }

    private static int icon(ImageView view) {
        // Compares icons by the resource id the drawable was created from, not by their pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static MotionEvent at(float x, float y) {
        // Builds a down event at a point; callers pass it as a gesture's first event or as its
        // current event.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }
}
