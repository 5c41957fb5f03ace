// Stand-in for Android's media store, the "media" content provider that the host system runs and
// that Robolectric lacks. It serves the MediaStore.Video, MediaStore.Audio and MediaStore.Files
// "external" URIs from one SQLite table, filled by scan() the way the media scanner indexes files,
// and answering the scanner's ACTION_MEDIA_SCANNER_SCAN_FILE broadcast for one file: URI.
// Tests and the start register it with Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package host.media;

import android.content.ContentProvider;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Video.VideoColumns;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final List<String> VIDEO = Arrays.asList("mp4", "mkv", "3gp", "webm", "avi", "mov");
    private static final List<String> AUDIO = Arrays.asList("mp3", "m4a", "aac", "wav", "ogg", "flac");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // Held in memory, so the index is lost with the process; the media store keeps its index.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (" + FileColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + FileColumns.DATA + " TEXT UNIQUE, " + FileColumns.TITLE + " TEXT, "
                + FileColumns.DISPLAY_NAME + " TEXT, " + FileColumns.BUCKET_ID + " TEXT, "
                + FileColumns.BUCKET_DISPLAY_NAME + " TEXT, " + FileColumns.DATE_ADDED + " INTEGER, "
                + VideoColumns.DATE_TAKEN + " INTEGER, " + MediaStore.Audio.AudioColumns.ARTIST + " TEXT, "
                + FileColumns.MEDIA_TYPE + " INTEGER)");
        // The media scanner indexes the one file an app names with a file: URI; a request without
        // data matches no filter and stays unanswered.
        IntentFilter scanFile = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFile.addDataScheme("file");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                index(new File(intent.getData().getPath()));
            }
        }, scanFile);
        return true;
    }

    /**
     * Indexes every video and audio file below folder.
     */
    public void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else {
                index(file);
            }
        }
    }

    /**
     * Indexes one video or audio file, by its extension. The title and artist come from an ID3v1
     * tag where a song has one, else the title is the name without its extension and the artist is
     * unknown; the bucket is the parent folder; the date added is the file's time.
     */
    private void index(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        int type = VIDEO.contains(extension) ? FileColumns.MEDIA_TYPE_VIDEO
                : AUDIO.contains(extension) ? FileColumns.MEDIA_TYPE_AUDIO : FileColumns.MEDIA_TYPE_NONE;
        // Only audio and video get rows, so Files URIs list just these; the media store indexes
        // every file.
        if (type == FileColumns.MEDIA_TYPE_NONE || dot < 1) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(FileColumns.DATA, file.getAbsolutePath());
        values.put(FileColumns.TITLE, name.substring(0, dot));
        values.put(FileColumns.DISPLAY_NAME, name);
        values.put(FileColumns.BUCKET_ID, String.valueOf(file.getParent().toLowerCase(Locale.ROOT).hashCode()));
        values.put(FileColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // Date added is the modified time, where the media store records when it indexed the file.
        values.put(FileColumns.DATE_ADDED, file.lastModified() / 1000);
        values.put(VideoColumns.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.Audio.AudioColumns.ARTIST, MediaStore.UNKNOWN_STRING);
        values.put(FileColumns.MEDIA_TYPE, type);
        if (type == FileColumns.MEDIA_TYPE_AUDIO) {
            readId3v1(file, values);
        }
        db.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * An ID3v1 tag is the last 128 bytes of the file: "TAG", a 30-byte title, a 30-byte artist.
     */
    private static void readId3v1(File file, ContentValues values) {
        // Only ID3v1 is read; the media scanner also reads tags such as ID3v2.
        if (file.length() < 128) {
            return;
        }
        byte[] tag = new byte[128];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(file.length() - 128);
            in.readFully(tag);
        } catch (IOException e) {
            return;
        }
        if (!new String(tag, 0, 3, StandardCharsets.ISO_8859_1).equals("TAG")) {
            return;
        }
        String title = new String(tag, 3, 30, StandardCharsets.ISO_8859_1).replace("\0", "").trim();
        String artist = new String(tag, 33, 30, StandardCharsets.ISO_8859_1).replace("\0", "").trim();
        if (!title.isEmpty()) {
            values.put(FileColumns.TITLE, title);
        }
        if (!artist.isEmpty()) {
            values.put(MediaStore.Audio.AudioColumns.ARTIST, artist);
        }
    }

    /**
     * Limits a selection to the media type the URI names: external/video/media,
     * external/audio/media, or every file for external/file.
     */
    private static String where(Uri uri, String selection) {
        String kind = uri.getPathSegments().get(1);
        String type = kind.equals("video") ? FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_VIDEO
                : kind.equals("audio") ? FileColumns.MEDIA_TYPE + "=" + FileColumns.MEDIA_TYPE_AUDIO : null;
        if (type == null || selection == null) {
            return type == null ? selection : type;
        }
        return type + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    /**
     * Deletes the matching files from storage and their rows, as the media store does.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = query(uri, new String[]{FileColumns.DATA}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("not used by the app");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("not used by the app");
    }
}
