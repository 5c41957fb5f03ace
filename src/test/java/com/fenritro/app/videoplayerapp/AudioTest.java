/*
 * Drives the audio side through Robolectric: MainActivity with the audio list shown,
 * PlayingAudioActivity started from the intent a row tap produces, PlayingAudioService built from
 * the recorded service intent, the notification's pending intents and the song broadcast
 * receivers. Helpers read row names from the laid-out list, tap rows, open the player and open a
 * row's long-press menu. The indexed songs show as alpha to echo with an ad row after delta, so
 * position 5 is echo, the last song, which lets the tests check wrapping in both directions.
 */
package com.fenritro.app.videoplayerapp;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.AudioFrag;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioService;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.CloseNotificationAudio;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.NextSongBroadcast;
import com.fenritro.app.videoplayerapp.BroadcastReceiverForAudio.PreviousSongBroadcast;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The audio list, the audio player, its notification and the audio row menu.
 */
public class AudioTest extends AppTestBase {

    /**
     * Song order without ad rows, the index AudioFrag.mpos reports.
     */
    private static final List<String> SONGS = Arrays.asList("alpha", "bravo", "charlie", "delta", "echo");
    private Application app;
    private MainActivity main;

    @Before
    public void showAudioList() {
        app = RuntimeEnvironment.getApplication();
        // The player's 1 ms progress tick would otherwise move the clock a frame at a time.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
        // Each test starts on the audio list, reached through the menu item rather than the
        // default folder list.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_audio);
        idle();
    }

    /**
     * Ad rows have no song name view, so they read as "ads"; only laid-out children are read, and
     * the six rows here all fit on the screen.
     */
    private static List<String> rows(MainActivity activity) {
        RecyclerView list = layout(activity.findViewById(R.id.audioRecycler));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.songNameAudioLinear);
            names.add(name == null ? "ads" : name.getText().toString());
        }
        return names;
    }

    /**
     * A child index of the laid-out list, equal to the adapter position only while the list sits
     * at its top.
     */
    private static View row(MainActivity activity, int position) {
        rows(activity);
        return ((RecyclerView) activity.findViewById(R.id.audioRecycler)).getChildAt(position);
    }

    /** Taps the row and returns the intent the tap started. */
    private static Intent tap(MainActivity activity, int position) {
        row(activity, position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the row and opens the player on the intent the tap started. */
    private ActivityController<PlayingAudioActivity> play(int position) {
        // The song comes from the static fields the tap set on AudioFrag, not from the intent,
        // which only names the activity.
        return Robolectric.buildActivity(PlayingAudioActivity.class, tap(main, position)).setup();
    }

    private PlayingAudioService service() {
        // Robolectric records a started service rather than running it, so the test builds and
        // creates it from that intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PlayingAudioService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(PlayingAudioService.class, started).create().get();
    }

    private String song(String name) {
        return path("Music/" + name + ".mp3");
    }

    private static void assertPlaying(String path) {
        // The shadow keeps the data source the player was given, so comparing it with the file's
        // path tells which song was loaded.
        assertEquals(DataSource.toDataSource(path), shadowOf(PlayingAudioActivity.mediaPlayer).getDataSource());
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
    }

    private static int icon(ImageView view) {
        // The resource id the shown drawable was created from, which tells the play icon from the
        // pause icon.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void click(PlayingAudioActivity player, int id) {
        player.findViewById(id).performClick();
    }

    /** Fires a notification button or tap and lets its broadcast arrive. */
    private static void send(PendingIntent intent) {
        try {
            intent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** Opens the row's long-press menu the way the host does and picks the item. */
    private void longPress(View row, int itemId) {
        // Builds a context menu, lets the row's own listener fill it, then sends the chosen item
        // through onMenuItemSelected as a context-menu pick, which reaches the fragment's
        // onContextItemSelected.
        ContextMenu menu = new ContextMenuBuilder(main);
        row.createContextMenu(menu);
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menu.findItem(itemId));
    }

    @Test
    public void audioListShowsSongsByNameWithAdRowAndTapOpensPlayerOnThatSong() {
        // Five songs give one ad row, at index 4, between delta and echo.
        assertEquals(Arrays.asList("alpha", "bravo", "charlie", "delta", "ads", "echo"), rows(main));
        // Every song row, before and after the ad row, hands its own song to the player.
        for (int position : new int[]{0, 3, 5}) {
            Intent started = tap(main, position);
            assertEquals(PlayingAudioActivity.class.getName(), started.getComponent().getClassName());
            assertTrue(AudioFrag.songCLicked);
            assertEquals(song(rows(main).get(position)), AudioFrag.spath);
            // Row 5, echo, must give mpos 4, since SONGS holds no ad entry.
            assertEquals(rows(main).get(position), SONGS.get(AudioFrag.mpos));
        }
    }

    @Test
    public void gridViewSettingListsTheSongsInGridRows() {
        // Stores the view setting before a new MainActivity is built, so the audio list is made
        // under it; grid rows keep the name in songNameAudio, not songNameAudioLinear.
        MainActivity.sharedPrefView.settingViewValue(0);
        MainActivity grid = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(grid).clickMenuItem(R.id.action_audio);
        idle();
        RecyclerView list = layout(grid.findViewById(R.id.audioRecycler));
        assertEquals("alpha", ((TextView) list.getChildAt(0).findViewById(R.id.songNameAudio)).getText().toString());
    }

    @Test
    public void audioPlayerPlaysTappedSongPausesSeeksAndWrapsUnderNotification1() {
        PlayingAudioActivity player = play(5).get();
        assertPlaying(song("echo"));
        assertEquals("echo", ((TextView) player.findViewById(R.id.audioPlayingName)).getText().toString());
        PlayingAudioService service = service();
        // The player's notification runs under id 1, the id the later notification checks look up.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        // The channel lets the notification show; one of importance none would block it.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager.getNotificationChannel(
                shadowOf(service).getLastForegroundNotification().getChannelId()).getImportance());

        ImageView pause = player.findViewById(R.id.audioPlayingPause);
        pause.performClick();
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(pause));
        pause.performClick();
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(pause));

        // A drag after a pause seeks and plays on, and the progress tick shows the time labels again.
        pause.performClick();
        // One millisecond lets the progress tick run once with the player paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        SeekBar seekBar = player.findViewById(R.id.audioSeekBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        // Progress is in milliseconds, so 30000 shows as 0:30 once the tick runs.
        drag.onProgressChanged(seekBar, 30000, true);
        drag.onStopTrackingTouch(seekBar);
        assertTrue(PlayingAudioActivity.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("0:30", ((TextView) player.findViewById(R.id.firstText)).getText().toString());
        assertEquals("- 0:59", ((TextView) player.findViewById(R.id.secondText)).getText().toString());

        // echo is the last song: next wraps to the first, previous wraps back to the last. Next
        // from a pause plays on, and the time labels follow the new song.
        pause.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        click(player, R.id.audioPlayingNext);
        assertPlaying(song("alpha"));
        assertEquals("alpha", PlayingAudioActivity.mSongName.getText().toString());
        // Seeking 45000 ms on the new song must show 0:45, so the labels follow alpha, not echo.
        PlayingAudioActivity.mediaPlayer.seekTo(45000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("0:45", ((TextView) player.findViewById(R.id.firstText)).getText().toString());
        click(player, R.id.audioPlayingPrev);
        assertPlaying(song("echo"));
        click(player, R.id.audioPlayingPrev);
        assertPlaying(song("delta"));
    }

    @Test
    public void notificationPausesPlaysSkipsReopensAndCloses() {
        ActivityController<PlayingAudioActivity> controller = play(5);
        Notification notification = shadowOf(service()).getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With the activity paused, the notification drives playback while the player is hidden.
        controller.pause();

        // The first action toggles playback: pause here, play on the second send, pause again on
        // the third.
        send(notification.actions[0].actionIntent);
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertNotNull(shadowOf(manager).getNotification(1));
        send(notification.actions[0].actionIntent);
        assertPlaying(song("echo"));
        send(notification.actions[0].actionIntent);
        // Next and previous play on from the paused song, wrapping at both ends of the list, and
        // the notification's button shows pause again.
        new NextSongBroadcast().onReceive(app, new Intent());
        assertPlaying(song("alpha"));
        assertEquals(R.drawable.ic_pause, icon(shadowOf(manager).getNotification(1).bigContentView
                .apply(app, null).findViewById(R.id.notificationPause)));
        // Two steps back from alpha: the first wraps to echo, the second gives delta.
        new PreviousSongBroadcast().onReceive(app, new Intent());
        new PreviousSongBroadcast().onReceive(app, new Intent());
        assertPlaying(song("delta"));

        // The tap reopens the one player instance on the song playing, where pause pauses it.
        send(notification.contentIntent);
        // The tap starts PlayingAudioActivity, and resuming the existing controller checks that
        // same instance shows the current song.
        assertEquals(PlayingAudioActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.resume();
        assertPlaying(song("delta"));
        assertEquals("delta", PlayingAudioActivity.mSongName.getText().toString());
        click(controller.get(), R.id.audioPlayingPause);
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());

        click(controller.get(), R.id.audioPlayingPause);
        controller.pause();
        // Close must stop playback, remove notification 1 and stop the service.
        new CloseNotificationAudio().onReceive(app, new Intent());
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());
        assertNull(shadowOf(manager).getNotification(1));
        assertEquals(PlayingAudioService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void closeFromNotificationAfterPausedSkipStopsTheSongPlaying() {
        ActivityController<PlayingAudioActivity> controller = play(5);
        Notification notification = shadowOf(service()).getLastForegroundNotification();
        controller.pause();
        // Next after a pause from the notification plays the next song, which close must stop.
        send(notification.actions[0].actionIntent);
        new NextSongBroadcast().onReceive(app, new Intent());
        assertPlaying(song("alpha"));
        // A song started from the notification moves on at its end, the player hidden.
        shadowOf(PlayingAudioActivity.mediaPlayer).invokeCompletionListener();
        // The completion listener moves on from alpha to bravo with no activity showing.
        assertPlaying(song("bravo"));
        new CloseNotificationAudio().onReceive(app, new Intent());
        assertFalse(PlayingAudioActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void backShowsAudioListWhereTappingAnotherSongStopsThePlayingOne() {
        ActivityController<PlayingAudioActivity> controller = play(5);
        MediaPlayer first = PlayingAudioActivity.mediaPlayer;
        // Back starts MainActivity, and the list it builds shows songs, not folders, which
        // MainActivity decides from cameFromAudio when it is created.
        controller.get().onBackPressed();
        Intent back = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Pausing and stopping the player leaves its song playing in the background, as leaving
        // the screen would.
        controller.pause().stop();
        MainActivity list = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals(Arrays.asList("alpha", "bravo", "charlie", "delta", "ads", "echo"), rows(list));
        // The song left playing behind the list is the one a new tap stops.
        assertTrue(first.isPlaying());

        Intent started = tap(list, 0);
        idle();
        assertFalse(first.isPlaying());
        assertEquals(PlayingAudioActivity.class.getName(), started.getComponent().getClassName());
        // Restart and resume bring back the same player instance, which takes the newly tapped
        // song.
        controller.restart().resume();
        assertPlaying(song("alpha"));
        assertEquals("alpha", PlayingAudioActivity.mSongName.getText().toString());

        // A paused song left behind is released when another is tapped, which then plays alone.
        MediaPlayer paused = PlayingAudioActivity.mediaPlayer;
        click(controller.get(), R.id.audioPlayingPause);
        controller.pause();
        tap(list, 1);
        controller.resume();
        // END is the state a released player is in, so the paused song was released, not only
        // stopped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertPlaying(song("bravo"));
    }

    @Test
    public void serviceEndingWithThePlayerHiddenStopsAndReleasesTheSong() {
        ActivityController<PlayingAudioActivity> controller = play(5);
        MediaPlayer playing = PlayingAudioActivity.mediaPlayer;
        controller.pause();
        // A fresh service is created and destroyed while the player is hidden and playing.
        Robolectric.buildService(PlayingAudioService.class).create().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // Nothing plays on, so a new tap starts its song without touching the ended one.
        tap(main, 0);
        controller.resume();
        assertPlaying(song("alpha"));
    }

    @Test
    public void aSongThatCannotBePreparedShowsPlayAndNotPlaying() {
        // Preparing alpha's file throws; next from echo wraps onto alpha and must fail.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song("alpha")), new IOException("unreadable"));
        PlayingAudioActivity player = play(5).get();
        click(player, R.id.audioPlayingNext);
        assertEquals("alpha", PlayingAudioActivity.mSongName.getText().toString());
        assertFalse(MainActivity.audioSongIsPlaying);
        assertEquals(R.drawable.ic_play, icon(player.findViewById(R.id.audioPlayingPause)));
    }

    @Test
    public void completionRepeatsOverShuffleElseShufflesElseMovesOnWrapping() {
        PlayingAudioActivity player = play(5).get();
        // With repeat and shuffle both on, repeat wins: every completion plays echo again.
        click(player, R.id.audioRepeat);
        click(player, R.id.audioShuffle);
        for (int i = 0; i < 3; i++) {
            shadowOf(PlayingAudioActivity.mediaPlayer).invokeCompletionListener();
            assertPlaying(song("echo"));
        }
        // A second click turns each one off, so completion moves on from echo, wrapping to alpha.
        click(player, R.id.audioRepeat);
        click(player, R.id.audioShuffle);
        shadowOf(PlayingAudioActivity.mediaPlayer).invokeCompletionListener();
        assertPlaying(song("alpha"));
        assertEquals("alpha", PlayingAudioActivity.mSongName.getText().toString());

        // Shuffle alone may pick any song, so the test only checks that the shown name and the
        // playing file agree.
        click(player, R.id.audioShuffle);
        shadowOf(PlayingAudioActivity.mediaPlayer).invokeCompletionListener();
        String shown = PlayingAudioActivity.mSongName.getText().toString();
        assertTrue(SONGS.contains(shown));
        assertPlaying(song(shown));
    }

    @Test
    public void audioRowMenuRenamesDeletesAndShares() {
        // The paused player stays alive, so the later tap goes to this instance.
        ActivityController<PlayingAudioActivity> player = play(5).pause();
        // Row 0 is alpha; item 4 is Rename.
        longPress(row(main, 0), 4);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.renameET);
        Button rename = dialog.findViewById(R.id.renameBTN);
        // Disabled at first because the text still equals the original name.
        assertFalse(rename.isEnabled());
        name.setText("");
        assertFalse(rename.isEnabled());
        name.setText("zulu");
        assertTrue(rename.isEnabled());
        rename.performClick();
        assertTrue(new File(song("zulu")).exists());
        assertFalse(new File(song("alpha")).exists());

        // Row 1 is still bravo; item 5 is Delete.
        longPress(row(main, 1), 5);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(song("bravo")).exists());
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Audio.Media.TITLE + "=?", new String[]{"bravo"}, null)) {
            assertEquals(0, cursor.getCount());
        }
        // After reloadLater's one second, four songs remain, so the list has no ad row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("charlie", "delta", "echo", "zulu"), rows(main));

        // The player instance still alive takes a newly tapped song within the list as it is now.
        tap(main, 1);
        // Row 1 of the reloaded list is delta.
        player.resume();
        assertEquals("delta", PlayingAudioActivity.mSongName.getText().toString());
        // Next from delta gives echo; two steps back give delta, then charlie.
        click(player.get(), R.id.audioPlayingNext);
        assertPlaying(song("echo"));
        click(player.get(), R.id.audioPlayingPrev);
        click(player.get(), R.id.audioPlayingPrev);
        assertPlaying(song("charlie"));

        // Row 0 is now charlie; item 6 shares it through the chooser.
        longPress(row(main, 0), 6);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getType().startsWith("audio/"));
        assertShares(send, song("charlie"));
    }
}
