package com.fenritro.app.videoplayerapp;

import android.database.Cursor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import host.media.MediaStoreProvider;

/**
 * The host's part under Robolectric, for the start and the tests: the media store stand-in
 * indexing a folder, and media info for each indexed file, as the host's decoder would give.
 */
public final class Host {

    /** Every file plays for this long; Robolectric decodes no media. */
    public static final int DURATION_MS = 90000;

    private Host() {
    }

    /**
     * Registers the provider under the "media" authority and scans the folder. It then gives every
     * indexed path 90 s of media info, so a player opened on any listed file has a duration.
     */
    public static MediaStoreProvider index(File folder) {
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        provider.scan(folder);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                // The info is keyed by the exact DATA path, so it must match the path the app
                // hands its players. The 0 is the preparation delay.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cursor.getString(0)),
                        new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
            }
        }
        return provider;
    }
}
