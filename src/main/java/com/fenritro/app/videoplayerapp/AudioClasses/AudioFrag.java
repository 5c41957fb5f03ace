/*
 * Loads the device's songs into audioArrayList, shows them through AudioSongAdapter, and handles
 * row taps and the row long-press menu. fetchSongs rebuilds the list from MediaStore and inserts
 * ad rows between songs. A tap stops any song PlayingAudioActivity is playing and publishes the
 * chosen song in static fields before starting the player. Menu items 4, 5 and 6 rename, delete
 * and share the pressed row; rename and delete then reload the list a second later through
 * reloadLater.
 */
package com.fenritro.app.videoplayerapp.AudioClasses;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the songs from MediaStore by display name, the order PlayingAudioActivity uses, with an
 * "ads" placeholder row at positions 4, 8, 12 and so on, as AudioSongAdapter.getRealPosition
 * expects. Tapping a song hands it to PlayingAudioActivity through the static fields below.
 */
public class AudioFrag extends Fragment {

    /**
     * Set on each tap before the player starts. mpos is the song's index with ad rows left out:
     * row 5, echo, gives 4.
     */
    public static boolean songCLicked;
    public static String sname, sartist, spath;
    public static int mpos;

    /**
     * Shared by reference with the adapter; fetchSongs clears and refills it, so adapter positions
     * index it directly, ad rows included.
     */
    ArrayList<AudioModelClass> audioArrayList = new ArrayList<>();
    AudioSongAdapter mAdapter;
    Button rename_btn;
    EditText editText;
    /**
     * The renamed file's name without its extension; the text watcher compares the field against
     * it.
     */
    String fileOriginalName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.audio_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.audioRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AudioSongAdapter(getContext(), audioArrayList, getActivity());
        recyclerView.setAdapter(mAdapter);
        // Called only after the adapter exists, since fetchSongs ends by notifying it.
        fetchSongs();

        mAdapter.setOnItemClickListener(new AudioSongAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A song already playing stops first, as SearchActivity stops it.
                if (MainActivity.audioSongIsPlaying) {
                    PlayingAudioActivity.mHandler.removeCallbacks(PlayingAudioActivity.mRunnable);
                    PlayingAudioActivity.mediaPlayer.stop();
                    PlayingAudioActivity.mediaPlayer.release();
                    PlayingAudioActivity.mediaPlayer = null;
                    MainActivity.audioSongIsPlaying = false;
                }
                // position counts ad rows, so the song fields come straight from audioArrayList
                // and only mpos is converted.
                sname = audioArrayList.get(position).getSontName();
                sartist = audioArrayList.get(position).getSongArtist();
                spath = audioArrayList.get(position).getStr_path();
                mpos = mAdapter.getRealPosition(position);
                songCLicked = true;
                startActivity(new Intent(getActivity(), PlayingAudioActivity.class));
            }
        });
        return view;
    }

    public void fetchSongs() {
        audioArrayList.clear();
        Cursor cursor = getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST},
                null, null, MediaStore.Audio.Media.DISPLAY_NAME + " ASC");
        while (cursor.moveToNext()) {
            // An ad goes in before a song whenever the list already holds a nonzero multiple of
            // four rows, counting earlier ads. With five songs, alpha to delta fill 0 to 3, size 4
            // puts an ad at 4, and echo lands at 5. The next ad comes at size 8, before the eighth
            // song. An ad is never last, and four songs or fewer get none.
            if (audioArrayList.size() % 4 == 0 && !audioArrayList.isEmpty()) {
                AudioModelClass ad = new AudioModelClass();
                ad.setStr_path("ads");
                ad.setSontName("ads");
                ad.setSongArtist("ads");
                audioArrayList.add(ad);
            }
            AudioModelClass song = new AudioModelClass();
            // Column indexes follow the projection: 0 path, 1 title, 2 artist.
            song.setStr_path(cursor.getString(0));
            song.setSontName(cursor.getString(1));
            song.setSongArtist(cursor.getString(2));
            audioArrayList.add(song);
        }
        cursor.close();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The group id carries the adapter position of the row the menu was opened on.
        switch (item.getItemId()) {
            case 4:
                // Rename works on the file path, delete on the title.
                renameFile(audioArrayList.get(item.getGroupId()).getStr_path());
                return true;
            case 5:
                deleteFile(audioArrayList.get(item.getGroupId()).getSontName());
                return true;
            case 6:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // The file is handed out as a content URI under the package name plus
                // ".fileprovider"; the read grant flag lets the chosen app open it.
                sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(audioArrayList.get(item.getGroupId()).getStr_path())));
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sharingIntent.setType("audio/*");
                startActivity(Intent.createChooser(sharingIntent, "Share Using"));
                return true;
            default:
                return false;
        }
    }

    private void deleteFile(final String title) {
        new AlertDialog.Builder(getContext())
                .setTitle("Delete entry")
                .setMessage("Are you sure you want to delete this file?")
                .setIcon(R.drawable.ic_delete)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Deletes by title, so every indexed audio row with this title goes, not
                        // only the pressed one.
                        getActivity().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.TITLE + "=?", new String[]{title});
                        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE));
                        reloadLater("File Deleted Successfully", null);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private void renameFile(String songPath) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.rename_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        editText = dialog.findViewById(R.id.renameET);
        // The watcher is attached before setText, and rename_btn is assigned before it too;
        // setting the original name then runs the watcher once and leaves Rename disabled from the
        // start.
        editText.addTextChangedListener(renameTextWatcher);
        rename_btn = dialog.findViewById(R.id.renameBTN);
        final File file = new File(songPath);
        // The name must contain a dot: "alpha.mp3" gives "alpha", the text the dialog starts with.
        fileOriginalName = file.getName().substring(0, file.getName().lastIndexOf("."));
        editText.setText(fileOriginalName);
        dialog.findViewById(R.id.cancelBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rename_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extension keeps its dot, so typing "zulu" for alpha.mp3 gives zulu.mp3 in
                // the same folder.
                String ext = file.getName().substring(file.getName().lastIndexOf("."));
                File fnew = new File(file.getParentFile(), editText.getText().toString() + ext);
                // renameTo returns false when the move fails, and the file then keeps its old
                // name.
                if (file.renameTo(fnew)) {
                    // As FoldersFrag does: the row under the old path goes and a scan of the new
                    // file is asked for.
                    getActivity().getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fnew)));
                    reloadLater("Rename SuccessFull!", dialog);
                } else {
                    Toast.makeText(getContext(), "Oops! rename failed", Toast.LENGTH_SHORT).show();
                    // A failed rename still reloads the list and closes the dialog, with no second
                    // toast.
                    reloadLater(null, dialog);
                }
            }
        });
        dialog.show();
    }

    /**
     * Reloads the list one second later, when the media scan has caught up, then shows the
     * message, if any, and closes the dialog, if any.
     */
    private void reloadLater(final String message, final Dialog dialog) {
        // The handler is bound to the main looper of the click, so fetchSongs can notify the
        // adapter from the runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchSongs();
                if (message != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 1000);
    }

    /**
     * One watcher serves every rename dialog; it reads fileOriginalName and rename_btn, which
     * renameFile sets anew for each dialog.
     */
    private TextWatcher renameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Rename stays disabled while the name is empty or unchanged.
            boolean changed = !s.toString().equals(fileOriginalName) && !s.toString().isEmpty();
            // The button is dimmed to 40% while disabled.
            rename_btn.setAlpha(changed ? 1f : .40f);
            rename_btn.setEnabled(changed);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
