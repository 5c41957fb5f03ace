/*
 * Drives MainActivity, InsideVideos, FullScreenActivity and SearchActivity under Robolectric
 * against the indexed media folder, and checks what each screen lists, starts and changes on disk
 * and in the media store. Each test begins from the MainActivity that startMain sets up. rows
 * reads names off a laid-out RecyclerView, and folderRow uses that name list to find a bucket's
 * row. longPress and confirmAndWaitForReload replay the row menu and its delete dialog. Several
 * checks read static fields of FullScreenActivity and FoldersFrag, so each one comes right after
 * the tap that writes them.
 */
package com.fenritro.app.videoplayerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.fenritro.app.videoplayerapp.Activities.FullScreenActivity;
import com.fenritro.app.videoplayerapp.Activities.InsideVideos;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Activities.SearchActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.AudioFrag;
import com.fenritro.app.videoplayerapp.Fragments.FoldersFrag;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen, the folders, the folder row menu and the search screen.
 */
public class MainScreenTest extends AppTestBase {

    /**
     * Replaced before each test, so a theme pick or a deletion in one test starts from a new
     * activity in the next; folderRow and longPress both work on this instance.
     */
    private MainActivity main;

    @Before
    public void startMain() {
        // setup() runs the activity through create, start, resume and visible, so the folder
        // fragment and its RecyclerView are attached before any test reads them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Collects the videoName text of each attached child in on-screen order; a child without that
     * view is an ad row and is recorded as "ads", which is how expected lists mark ad slots, for
     * example ads, beach, cat, concert, ads, zoo in search.
     */
    private static List<String> rows(RecyclerView list) {
        // A RecyclerView has children only after a layout pass, so the list is laid out before
        // counting; without it the name list would come back empty.
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.videoName);
            names.add(name == null ? "ads" : name.getText().toString());
        }
        return names;
    }

    /**
     * The child index matches the name's index because both come from the same laid-out children;
     * an absent bucket gives indexOf -1, and getChildAt(-1) returns null.
     */
    private View folderRow(String bucket) {
        RecyclerView list = main.findViewById(R.id.folderRecycler);
        return list.getChildAt(rows(list).indexOf(bucket));
    }

    /** Opens the row's long-press menu the way the host does and picks the item. */
    private ContextMenu longPress(View row, int itemId) {
        // The menu is built here and filled by the row's own listener through createContextMenu.
        // Delivering the item with FEATURE_CONTEXT_MENU routes it to the activity's
        // onContextItemSelected, where ids 1, 2 and 3 are Rename, Delete and Share.
        ContextMenu menu = new ContextMenuBuilder(main);
        row.createContextMenu(menu);
        main.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, menu.findItem(itemId));
        return menu;
    }

    /** Confirms the delete dialog and waits the second after which the list reloads. */
    private static void confirmAndWaitForReload() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle drains what the positive click posted, and idleFor then moves the looper clock one
        // second forward so that the delayed reload runs before rows are read again.
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Resolves colorPrimary through the activity's current theme with reference resolution on, so
     * value.data is a final colour int that can be compared with getColor.
     */
    private static int colorPrimary(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void mainScreenShowsFoldersSwitchesToAudioAndOpensSearch() {
        // The ad row comes first, followed by the two buckets of the indexed folder, for three
        // rows; the order of Movies and Clips is left unchecked.
        List<String> folders = rows(main.findViewById(R.id.folderRecycler));
        assertEquals("ads", folders.get(0));
        assertEquals(3, folders.size());
        assertTrue(folders.containsAll(List.of("Movies", "Clips")));

        shadowOf(main).clickMenuItem(R.id.action_audio);
        idle();
        // The fragment transaction only commits after idle, so the check comes after it.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof AudioFrag);

        shadowOf(main).clickMenuItem(R.id.action_search);
        // Search is checked by the intent that MainActivity starts, without running
        // SearchActivity.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back from the audio player opens the audio list.
        MainActivity.cameFromAudio = true;
        // cameFromAudio is a static field, so it is still set when the next MainActivity is
        // created, and that activity opens with AudioFrag in mainFrame instead of the folders.
        MainActivity back = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(back.getSupportFragmentManager().findFragmentById(R.id.mainFrame) instanceof AudioFrag);
    }

    @Test
    public void pickedThemeIsAppliedByMainAndSearch() {
        // The picked theme outlives the activity that picked it: MainActivity and SearchActivity
        // instances built afterwards both resolve the red primary colour.
        shadowOf(main).clickMenuItem(R.id.theme_red);
        int red = main.getColor(R.color.redPrimary);
        assertEquals(red, colorPrimary(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals(red, colorPrimary(Robolectric.buildActivity(SearchActivity.class).setup().get()));

        // Picking the default theme again brings a new SearchActivity back to colorPrimary.
        shadowOf(main).clickMenuItem(R.id.theme_default);
        assertEquals(main.getColor(R.color.colorPrimary), colorPrimary(Robolectric.buildActivity(SearchActivity.class).setup().get()));
    }

    @Test
    public void folderOpensItsVideosNewestFirstAndPlaysTheTappedOne() {
        folderRow("Movies").performClick();
        // The started intent is fed to the InsideVideos that gets built, so that activity sees the
        // same extras the tap put in.
        Intent inside = shadowOf(main).getNextStartedActivity();
        assertEquals(InsideVideos.class.getName(), inside.getComponent().getClassName());
        InsideVideos videos = Robolectric.buildActivity(InsideVideos.class, inside).setup().get();
        RecyclerView list = videos.findViewById(R.id.insideRecycler);
        // beach, concert, zoo is the newest-first order of the three Movies files, and this list
        // holds no ad row.
        assertEquals(List.of("beach", "concert", "zoo"), rows(list));

        // Child 1 is concert. The tap sets FullScreenActivity's statics: mWhereFrom is 2 for a
        // folder list (the search list gives 1), and mBucketName is the bucket.
        list.getChildAt(1).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(path("Movies/concert.mp4"), play.getStringExtra("path"));
        assertEquals(2, FullScreenActivity.mWhereFrom);
        assertEquals("Movies", FullScreenActivity.mBucketName);
        FullScreenActivity player = Robolectric.buildActivity(FullScreenActivity.class, play).setup().get();
        assertEquals(path("Movies/concert.mp4"), shadowOf(FullScreenActivity.mVideoView).getVideoPath());

        // Next from concert moves to zoo, the following entry in the Movies order.
        player.findViewById(R.id.fsNext).performClick();
        assertEquals("zoo", FullScreenActivity.mSongName.getText().toString());
    }

    @Test
    public void folderMenuRenamesTheFolderVideoOnlyToANewName() {
        // Picking item 1 (Rename) shows the rename dialog, which is then the latest dialog.
        ContextMenu menu = longPress(folderRow("Clips"), 1);
        assertEquals("Rename", menu.findItem(1).getTitle());
        assertEquals("Delete", menu.findItem(2).getTitle());
        assertEquals("Share", menu.findItem(3).getTitle());

        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.renameET);
        Button rename = dialog.findViewById(R.id.renameBTN);
        // The field starts with the current title without its extension. The button stays disabled
        // while the text is unchanged or empty and is enabled for a different non-empty name.
        assertEquals("cat", name.getText().toString());
        assertFalse(rename.isEnabled());
        name.setText("");
        assertFalse(rename.isEnabled());
        name.setText("kitten");
        assertTrue(rename.isEnabled());
        rename.performClick();
        // The rename acts on the file under media: kitten.mp4 exists and cat.mp4 does not.
        assertTrue(new File(media, "Clips/kitten.mp4").exists());
        assertFalse(new File(media, "Clips/cat.mp4").exists());
        // The reloaded folder lists the video under its new name only.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the one-second reload has run, Clips opens a list holding kitten alone, so the
        // store entry was renamed and not duplicated.
        folderRow("Clips").performClick();
        InsideVideos videos = Robolectric.buildActivity(InsideVideos.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(List.of("kitten"), rows(videos.findViewById(R.id.insideRecycler)));
    }

    @Test
    public void folderMenuDeletesTheFolderVideoAndSharesIt() {
        // Item 3 (Share) starts a chooser that wraps an ACTION_SEND of type video/mp4 for the
        // folder's video.
        longPress(folderRow("Clips"), 3);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertShares(send, path("Clips/cat.mp4"));

        // Item 2 (Delete) first asks for confirmation, which the helper accepts.
        longPress(folderRow("Clips"), 2);
        confirmAndWaitForReload();
        assertEquals("File Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(media, "Clips/cat.mp4").exists());
        // The video table is queried by title so the check covers the media store row as well as
        // the file on disk.
        try (Cursor left = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, "title=?", new String[]{"cat"}, null)) {
            assertEquals(0, left.getCount());
        }
        // The reloaded list keeps the other folders.
        assertEquals(List.of("ads", "Movies"), rows(main.findViewById(R.id.folderRecycler)));
    }

    @Test
    public void deletingAFolderRowRemovesOnlyItsFirstVideo() {
        // Movies holds three videos; deleting through its folder row removes one file, so two
        // remain and the bucket stays listed.
        View movies = folderRow("Movies");
        longPress(movies, 2);
        confirmAndWaitForReload();
        File[] left = new File(media, "Movies").listFiles();
        assertEquals(2, left.length);
        assertTrue(rows(main.findViewById(R.id.folderRecycler)).contains("Movies"));
    }

    @Test
    public void searchListsEveryVideoFiltersByNameAndPlaysTheTappedOne() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.searchRecyclerView);
        // Every indexed video is listed by name with ad rows at positions 0 and 4, and cat from
        // Clips sorts between beach and concert.
        assertEquals(List.of("ads", "beach", "cat", "concert", "ads", "zoo"), rows(list));
        // The player steps from a tapped video to its neighbours by name, past the ad slots.
        list.getChildAt(2).performClick();
        // Child 2 is cat, and Prev from it lands on beach, which is child 1.
        Robolectric.buildActivity(FullScreenActivity.class, shadowOf(search).getNextStartedActivity()).setup()
                .get().findViewById(R.id.fsPrev).performClick();
        assertEquals("beach", FullScreenActivity.mSongName.getText().toString());

        Toolbar toolbar = search.findViewById(R.id.searchToolBar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("CON", false);
        // Filtering does not finish synchronously, so the loop idles the main looper until one
        // item is left or five wall-clock seconds pass; the assertion after it then reports
        // whatever list is present.
        long deadline = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getItemCount() != 1 && System.currentTimeMillis() < deadline) {
            idle();
        }
        assertEquals(List.of("concert"), rows(list));

        // In the filtered list concert is at position 0; the started intent carries its path and
        // name, and mWhereFrom is 1 for search.
        list.getChildAt(0).performClick();
        Intent play = shadowOf(search).getNextStartedActivity();
        assertEquals(FullScreenActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path("Movies/concert.mp4"), play.getStringExtra("path"));
        assertEquals("concert", play.getStringExtra("name"));
        assertEquals(1, FullScreenActivity.mWhereFrom);
        // and from a filtered list.
        Robolectric.buildActivity(FullScreenActivity.class, play).setup().get().findViewById(R.id.fsNext).performClick();
        // zoo comes after concert once the ad at position 4 of the full list is skipped, even
        // though the filtered list holds concert alone.
        assertEquals("zoo", FullScreenActivity.mSongName.getText().toString());
    }

    @Test
    public void tappingTheFolderAdRowStoresItsPlaceholderBucket() {
        RecyclerView list = main.findViewById(R.id.folderRecycler);
        // Child 0 is the ad row; tapping it stores the literal "ads" in the static mBucketOne that
        // InsideVideos reads.
        layout(list).getChildAt(0).performClick();
        assertEquals("ads", FoldersFrag.mBucketOne);
    }
}
