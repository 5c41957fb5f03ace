/*
 * Lists every video in the device's MediaStore in a one-column grid, with an ad placeholder row
 * before each run of three videos, and filters the list by name as the user types in the toolbar
 * SearchView. onCreate picks a theme from SharedPref, builds the list and adapter in getMusic, and
 * then attaches the click handler in playSongs. That order matters because both setAdapter and
 * playSongs use mAdapter. A click opens FullScreenActivity with the item's path, name and list
 * position, stops any background video or audio playback, and sets FullScreenActivity's static
 * mWhereFrom and mPosition fields.
 */
package com.fenritro.app.videoplayerapp.Activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritro.app.videoplayerapp.Adapter.VideoAdapter;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioActivity;
import com.fenritro.app.videoplayerapp.AudioClasses.PlayingAudioService;
import com.fenritro.app.videoplayerapp.Others.ModelClassForVideo;
import com.fenritro.app.videoplayerapp.Others.SharedPref;
import com.fenritro.app.videoplayerapp.R;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

import java.util.ArrayList;

public class SearchActivity extends AppCompatActivity {

    /**
     * Extra keys put on the intent that opens FullScreenActivity; the receiving side has to read
     * the same strings.
     */
    private static final String VIDEO_NAME = "name";
    private static final String VIDEO_PATH = "path";
    private static final String VIDEO_POSITION = "position";
    AlertDialog alertDialog;
    /**
     * Stays null until getMusic builds it, and every use in onCreate and playSongs comes after
     * that call.
     */
    VideoAdapter mAdapter;
    public RecyclerView.LayoutManager mLayoutManager;
    public RecyclerView mVideoRecyclerView;
    SharedPref sharedPref;
    /**
     * Holds both real videos and ad placeholder rows, so a position in it counts the ads too.
     */
    ArrayList<ModelClassForVideo> videosArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = new SharedPref(this);
        // loading() picks the theme: 0, 1 and 2 map to three styles, and any other value keeps the
        // theme the activity already has. setTheme has to run before setContentView for the views
        // to use it.
        if (sharedPref.loading() == 0) {
            setTheme(R.style.AppTheme);
        } else if (sharedPref.loading() == 1) {
            setTheme(R.style.secondTheme);
        } else if (sharedPref.loading() == 2) {
            setTheme(R.style.redTheme);
        }
        // The title feature has to be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_search);
        Toolbar mToolBar = findViewById(R.id.searchToolBar);
        setSupportActionBar(mToolBar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setTitle("Search By Name");
        mVideoRecyclerView = findViewById(R.id.searchRecyclerView);
        videosArrayList = new ArrayList<>();
        // Must come before setAdapter and playSongs, because this call is what creates mAdapter.
        // If it ran later, setAdapter would get null and playSongs would throw.
        getMusic();
        mLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        mVideoRecyclerView.setLayoutManager(mLayoutManager);
        mVideoRecyclerView.setAdapter(mAdapter);
        mVideoRecyclerView.setHasFixedSize(true);
        playSongs();
    }

    private void playSongs() {
        mAdapter.setOnItemCLickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int mPosition) {
                Intent intent = new Intent(SearchActivity.this, FullScreenActivity.class);
                intent.putExtra(VIDEO_POSITION, mPosition);
                // mPosition counts ad rows, so on the unfiltered list a click on the first video
                // passes 1, not 0.
                intent.putExtra(VIDEO_PATH, videosArrayList.get(mPosition).getSongPath());
                intent.putExtra(VIDEO_NAME, videosArrayList.get(mPosition).getSongName());
                startActivity(intent);
                // The shared background MediaPlayer is stopped, released and nulled so it does not
                // keep playing under the new screen. The null check covers the case where nothing
                // was playing.
                if (BackgroundPlay.mediaPlayer != null) {
                    BackgroundPlay.mediaPlayer.stop();
                    BackgroundPlay.mediaPlayer.release();
                    BackgroundPlay.mediaPlayer = null;
                }
                removeNotificationWhenPlaying();
                // These static fields tell FullScreenActivity that playback began from search; its
                // getMusic replaces this list position with the video's index in its own list.
                FullScreenActivity.mWhereFrom = 1;
                FullScreenActivity.mPosition = mPosition;
            }
        });
    }

    /**
     * Stops both playback services and cancels notification 10 after each one. The audio player
     * itself is torn down only when MainActivity.audioSongIsPlaying is true.
     */
    public void removeNotificationWhenPlaying() {
        stopService(new Intent(this, BackgroundPlay.class));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(10);
        stopService(new Intent(this, PlayingAudioService.class));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(10);
        if (MainActivity.audioSongIsPlaying) {
            // Callbacks are removed first so the handler's runnable cannot touch the player after
            // release. The field is then nulled and the flag cleared, so a second call skips this
            // block.
            PlayingAudioActivity.mHandler.removeCallbacks(PlayingAudioActivity.mRunnable);
            PlayingAudioActivity.mediaPlayer.stop();
            PlayingAudioActivity.mediaPlayer.release();
            PlayingAudioActivity.mediaPlayer = null;
            MainActivity.audioSongIsPlaying = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Expands the search action as soon as the menu is built, so the search field is open
        // without a tap.
        menu.performIdentifierAction(R.id.action_search, 0);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves the submit to SearchView's default handling, since
                // filtering already happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Filters on each keystroke, including an empty string. Filter.filter runs
                // asynchronously, so the list updates shortly after the text changes.
                mAdapter.getFilter().filter(s);
                return false;
            }
        });
        return true;
    }

    private void getMusic() {
        ModelClassForVideo mVideo;
        // DATA is requested twice, and the same file path serves as both the path and the
        // thumbnail source. Rows are sorted by display name in ascending order.
        Cursor mCursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");
        // Path and thumb share the DATA column index, so each video's thumbnail source is its own
        // file path.
        int columnIndexPath = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int columnIndexThumb = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        int columnIndexTitle = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
        int columnIndexAlbum = mCursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
        // i counts the slots added so far, ads included. For the first row i is 0, so an ad lands
        // at index 0 and the video at 1, leaving i at 2. Rows two and three go to indices 2 and 3.
        // The fourth row finds i at 4, so an ad goes to 4 and the video to 5. With no videos the
        // loop never runs and the list stays empty, with no ad rows.
        int i = 0;
        while (mCursor.moveToNext()) {
            // every fourth slot holds an ad placeholder, and the video takes the next slot
            if (i % 4 == 0) {
                mVideo = new ModelClassForVideo();
                mVideo.setBoolean_selected(false);
                // The placeholder carries the literal "ads" in path, name, album and thumb, and no
                // cursor data.
                mVideo.setSongPath("ads");
                mVideo.setSongName("ads");
                mVideo.setSongAlbum("ads");
                mVideo.setSongThumb("ads");
                videosArrayList.add(mVideo);
                i++;
            }
            String path = mCursor.getString(columnIndexPath);
            mVideo = new ModelClassForVideo();
            mVideo.setBoolean_selected(false);
            mVideo.setSongPath(path);
            mVideo.setSongName(mCursor.getString(columnIndexTitle));
            mVideo.setSongAlbum(mCursor.getString(columnIndexAlbum));
            mVideo.setSongThumb(mCursor.getString(columnIndexThumb));
            videosArrayList.add(mVideo);
            i++;
        }
        // Closed once all rows are copied; the list holds plain strings and no longer needs the
        // cursor.
        mCursor.close();
        // The adapter gets the complete list with ads included, so its positions match the
        // videosArrayList indices until a filter is applied.
        mAdapter = new VideoAdapter(getApplicationContext(), videosArrayList);
    }
}
