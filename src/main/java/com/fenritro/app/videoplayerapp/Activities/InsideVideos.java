/*
 * Builds the video list for one folder and opens the full-screen player on a tapped row. onCreate
 * first fills videosArrayList through getVideos, using the bucket name FoldersFrag holds in a
 * static field, and only then hands that same list to VideoAdapter. A tap starts
 * FullScreenActivity with the row's path and name, stops and releases any background player and
 * its service, and then sets the player's static source, bucket and position fields.
 */
package com.fenritro.app.videoplayerapp.Activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritro.app.videoplayerapp.Adapter.VideoAdapter;
import com.fenritro.app.videoplayerapp.Fragments.FoldersFrag;
import com.fenritro.app.videoplayerapp.Others.ModelClassForVideo;
import com.fenritro.app.videoplayerapp.R;
import com.fenritro.app.videoplayerapp.Services.BackgroundPlay;

import java.util.ArrayList;

/**
 * Lists the videos of the folder tapped in FoldersFrag, newest first. The list is built by the
 * same query and order as FullScreenActivity.getMusicInsideFragments, so a position here is the
 * player's position too.
 */
public class InsideVideos extends AppCompatActivity {

    /**
     * Shared by reference with the adapter, so both index the same rows; getVideos adds no ad
     * rows, so every position is a real video.
     */
    ArrayList<ModelClassForVideo> videosArrayList = new ArrayList<>();
    VideoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_videos);
        // Filled before the adapter is built, so the first layout already counts every row without
        // a notify call.
        getVideos(FoldersFrag.mBucketOne);
        mAdapter = new VideoAdapter(this, videosArrayList);
        RecyclerView recyclerView = findViewById(R.id.insideRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemCLickListener(new VideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InsideVideos.this, FullScreenActivity.class);
                // The adapter reports positions in this same list, and nothing here filters it, so
                // the lookup always finds the tapped row.
                intent.putExtra("path", videosArrayList.get(position).getSongPath());
                intent.putExtra("name", videosArrayList.get(position).getSongName());
                startActivity(intent);
                // A video still playing in the background stops, so the player starts on this one.
                if (BackgroundPlay.mediaPlayer != null) {
                    BackgroundPlay.mediaPlayer.stop();
                    BackgroundPlay.mediaPlayer.release();
                    BackgroundPlay.mediaPlayer = null;
                }
                // The service is stopped even when no background player was set, after the static
                // player has been released.
                stopService(new Intent(InsideVideos.this, BackgroundPlay.class));
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(10);
                // These statics are written after startActivity returns; the new activity is only
                // created later on the main thread, once this handler is done, so it still sees
                // them.
                FullScreenActivity.mWhereFrom = 2;
                FullScreenActivity.mBucketName = FoldersFrag.mBucketOne;
                FullScreenActivity.mPosition = position;
            }
        });
    }

    /**
     * Appends without clearing, so it runs once per activity. The projection lists path then
     * title, which is why the loop reads indexes 0 and 1; the selection is a LIKE against the
     * bucket name, which under SQLite's LIKE matches that name regardless of ASCII case when it
     * holds no wildcard.
     */
    private void getVideos(String bucketName) {
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE},
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " like?", new String[]{bucketName},
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        while (cursor.moveToNext()) {
            ModelClassForVideo video = new ModelClassForVideo();
            video.setSongPath(cursor.getString(0));
            video.setSongName(cursor.getString(1));
            videosArrayList.add(video);
        }
        cursor.close();
    }
}
