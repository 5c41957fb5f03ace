/*
 * Base for Robolectric tests: before each test it resets the app's static playback fields, writes
 * a fresh media folder and passes it to Host.index. Its helpers run pending main-looper work,
 * force a RecyclerView to lay out its rows, check that a share intent points at a file through a
 * granted content URI, and turn a folder-relative name into an absolute path.
 */
package com.fenritro.app.videoplayerapp;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenritro.app.videoplayerapp.Activities.FullScreenActivity;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.AudioFrag;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioActivity;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Indexes a media folder before each test: Movies (zoo, concert, beach, newest last), Clips
 * (cat), Music (alpha to echo). The app keeps its playback state in static fields, which outlive
 * a test, so they start again from their first values here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * TemporaryFolder gives every test a new root and deletes it afterwards, so renames and
     * deletes do not carry over.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    protected File media;

    @Before
    public void indexMedia() throws IOException {
        // Reset before any activity of the test is built. Most flags start false, but the video
        // and audio visibility flags and videoIsPlaying start true.
        MainActivity.isStartedFromNotificationCLick = MainActivity.mediaIsPlayed = false;
        MainActivity.nextWasPressedInVideo = MainActivity.PreviousWasPressedInVideo = false;
        MainActivity.audioSongIsPlaying = MainActivity.cameFromAudio = MainActivity.isActivityAvailable = false;
        MainActivity.isAudioStartedFromNotificationCLick = false;
        MainActivity.playedSongName = "";
        FullScreenActivity.playInBack = false;
        FullScreenActivity.videoIsPlaying = FullScreenActivity.isFullScreenActivityVisible = true;
        FullScreenActivity.mWhereFrom = FullScreenActivity.mPosition = 0;
        BackgroundPlay.mediaPlayer = null;
        BackgroundPlay.mediaPlayerIsPlaying = false;
        PlayingAudioActivity.mediaPlayer = null;
        PlayingAudioActivity.isActivityVisible = true;
        AudioFrag.songCLicked = false;

        media = temp.getRoot();
        String[] files = {"Movies/zoo.mp4", "Movies/concert.mp4", "Movies/beach.mp4", "Clips/cat.mp4",
                "Music/alpha.mp3", "Music/bravo.mp3", "Music/charlie.mp3", "Music/delta.mp3", "Music/echo.mp3"};
        // Each file gets 64 zero bytes and a modification time one minute after the file before,
        // so later entries are newer: beach, third, is two minutes newer than zoo.
        for (int i = 0; i < files.length; i++) {
            File file = new File(media, files[i]);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[64]);
            file.setLastModified(1_700_000_000_000L + i * 60_000L);
        }
        // All nine files exist before indexing, so the index sees every one.
        Host.index(media);
    }

    protected static void idle() {
        // Runs every task already due on the main looper, such as posted adapter updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out on a phone-sized screen, so its rows exist as views. */
    protected static RecyclerView layout(RecyclerView list) {
        idle();
        // Exact specs fix the list at 1080 by 1920, so it creates child views for the rows that
        // fit; idling before and after lets pending updates and layout passes finish.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
        return list;
    }

    /** A share hands out a content URI for the file, which the receiving app, granted, resolves. */
    protected static void assertShares(Intent send, String path) {
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Resolving the URI through the content resolver must give back the file's own name and
        // byte size, as a receiving app would see them.
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(new File(path).getName(), file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(path).length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    protected String path(String relative) {
        // Resolves under the current test's media root.
        return new File(media, relative).getAbsolutePath();
    }
}
