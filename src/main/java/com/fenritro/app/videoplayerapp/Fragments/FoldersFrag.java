/*
 * Lists one row per MediaStore video folder in a RecyclerView and, from each row's context menu,
 * renames, deletes or shares a video of that folder. onCreate builds the list and adapter and
 * fills them through fetchFolders before onCreateView attaches the adapter to the recycler. Each
 * row holds a bucket name plus the path and title of the first video seen in that bucket, with an
 * "ads" placeholder row before every fourth folder. After a delete or rename the list is cleared
 * and fetched again on a Handler one second later.
 */
package com.fenritro.app.videoplayerapp.Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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

import com.fenritro.app.videoplayerapp.Activities.InsideVideos;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Adapter.FolderAdapter;
import com.fenritro.app.videoplayerapp.Others.ModelClassForVideo;
import com.fenritro.app.videoplayerapp.R;
import com.fenritro.app.videoplayerapp.SharedPref.SharedPrefView;

import java.io.File;
import java.util.ArrayList;

public class FoldersFrag extends Fragment {

    SharedPrefView sharedPrefView;
    View view;
    ContentResolver contentResolver;
    FolderAdapter mAdapter;
    ArrayList<ModelClassForVideo> FolderArrayList;
    public RecyclerView mVideoRecyclerView;
    public RecyclerView.LayoutManager mLayoutManager;
    /**
     * Public and static; set to the tapped row's bucket name just before InsideVideos is started.
     */
    public static String mBucketOne;
    /**
     * Views of the current rename dialog, shared with renameTextWatcher; renameFile reassigns them
     * for each new dialog.
     */
    Button cancel, rename_btn;
    EditText editText;
    /**
     * Base name, without extension, of the file being renamed; the watcher compares the typed text
     * with it.
     */
    String fileOriginalName;
    int mPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.folders_fragment, container, false);
        sharedPrefView = new SharedPrefView(getContext());
        mVideoRecyclerView = view.findViewById(R.id.folderRecycler);
        mLayoutManager = new LinearLayoutManager(getContext());
        mVideoRecyclerView.setLayoutManager(mLayoutManager);
        mVideoRecyclerView.setHasFixedSize(true);
        // mAdapter already exists here because onCreate runs before onCreateView.
        mVideoRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The list has to exist before the adapter is built on it and before fetchFolders appends
        // to it; the adapter gets this same list, which is later cleared and refilled in place.
        FolderArrayList = new ArrayList<>();
        mAdapter = new FolderAdapter(getContext(), FolderArrayList);
        contentResolver = getContext().getContentResolver();

        fetchFolders();

        mAdapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Positions index FolderArrayList directly, placeholder rows included.
                mBucketOne = FolderArrayList.get(position).getSongAlbum();
                Intent intent = new Intent(getActivity(), InsideVideos.class);
                MainActivity.mCurrentlyWhere = 2;
                startActivity(intent);

            }
        });

    }


    /**
     * Bucket names already added. It is cleared with each fetch, so a reload after
     * FolderArrayList.clear() lists every bucket again.
     */
    ArrayList<String> names = new ArrayList<>();

    /**
     * Queries every external video with no filter and no sort order and appends one row per bucket
     * name not yet seen, in the order rows come back. Callers must clear FolderArrayList first, as
     * the delete and rename paths do, or rows repeat. An empty result adds nothing, not even a
     * placeholder.
     */
    public void fetchFolders() {
        names.clear();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE
        }, null, null, null);
        if (cursor.moveToFirst()) {
            int buckNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            // The path of the first video seen stands for the whole folder.
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            // Counts folder rows added, not cursor rows, so further videos of a listed bucket
            // don't shift where placeholders go.
            int cursorcount = 0;
            do {
                String strBuckName = cursor.getString(buckNameColumn);
                String strPath = cursor.getString(pathColumn);

                if (!names.contains(strBuckName)) {
                    // A placeholder goes before folders 0, 4, 8 and so on: six folders give ads,
                    // F0, F1, F2, F3, ads, F4, F5, eight rows in all.
                    if (cursorcount % 4 == 0) {
                        ModelClassForVideo song = new ModelClassForVideo();
                        song.setBoolean_selected(false);
                        song.setSongPath("ads");
                        song.setSongAlbum("ads");
                        FolderArrayList.add(song); // add object to FolderArrayList

                    }
                    ModelClassForVideo song = new ModelClassForVideo();
                    song.setBoolean_selected(false);
                    song.setSongPath(strPath);
                    song.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                    song.setSongAlbum(strBuckName);
                    FolderArrayList.add(song); // add object to FolderArrayList
                    names.add(strBuckName);
                    cursorcount++;
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);
        // The menu item's group id carries the row's position in FolderArrayList, and the item id
        // picks the action: 1 rename, 2 delete, 3 share; any other id returns false, leaving it
        // unhandled here.
        switch (item.getItemId()) {
            case 1:
                int position = item.getGroupId();
                String songPath = FolderArrayList.get(position).getSongPath();
                renameFile(position, songPath);
                return true;
            case 2:
                File file = new File(FolderArrayList.get(item.getGroupId()).getSongPath());
                // Deletion matches on the video's TITLE, taken from getSongName, and not on its
                // path; a folder row carries the title of its first video.
                deleteFile(FolderArrayList.get(item.getGroupId()).getSongName());
                return true;
            case 3:
                int positionShare = item.getGroupId();
                shareFile(positionShare);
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

                        // Every MediaStore video with this TITLE is deleted, so two videos
                        // sharing a title both go.
                        getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.TITLE + "=?", new String[]{String.valueOf(title)});
                        // On KitKat and above a scan intent with no data is broadcast; below it, a
                        // media-mounted broadcast for the external storage root is sent instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//old media mount version for version less than KitKat
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            getActivity().sendBroadcast(scanIntent);
                        } else {
                            getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }
                        // The Handler is made on the thread running the click, the UI thread, so
                        // the refresh and toast run there a second later. Clearing first matters
                        // because fetchFolders appends to the list.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FolderArrayList.clear();
                                fetchFolders();
                                mAdapter.notifyDataSetChanged();
                                Toast.makeText(getContext(), "File Deleted Successfully", Toast.LENGTH_SHORT).show();

                            }
                        }, 1000);

                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void shareFile(int position) {
        Intent sharingIntent = new Intent();
        // The authority, package name plus ".fileprovider", must match a provider the app
        // declares, or getUriForFile throws IllegalArgumentException.
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The folder row's path is the path of its first video, so this shares that single file,
        // as a content URI that the receiving app is allowed to read.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", new File(FolderArrayList.get(position).getSongPath())));
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The MIME type is always video/mp4, whatever the file's extension.
        sharingIntent.setType("video/mp4");
        startActivity(Intent.createChooser(sharingIntent, ("Share Using")));
    }

    /**
     * Shows a dialog holding the file's base name for editing and, on confirm, renames the file
     * inside its own folder, keeping the extension. The file name must contain a dot, since the
     * base name is cut at its last one.
     */
    private void renameFile(final int position, String songPath) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.rename_layout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        editText = dialog.findViewById(R.id.renameET);
        editText.addTextChangedListener(renameTextWatcher);
        cancel = dialog.findViewById(R.id.cancelBTN);
        rename_btn = dialog.findViewById(R.id.renameBTN);
        final File file = new File(songPath);
        fileOriginalName = file.getName();
        // For /sdcard/Movies/clip.final.mp4 this leaves clip.final: only the last dot ends the
        // base name.
        fileOriginalName = fileOriginalName.substring(0, fileOriginalName.lastIndexOf("."));
        // setText fires the watcher already attached, which disables the rename button because the
        // text equals the original name; rename_btn must be looked up before this line, or the
        // watcher would reach the previous dialog's button or null.
        editText.setText(fileOriginalName);
        editText.requestFocus();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rename_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String onlyPath = file.getParentFile().getAbsolutePath();
                String ext = file.getAbsolutePath();
                //get the file extension
                ext = ext.substring(ext.lastIndexOf("."));
                String newPath = onlyPath + "/" + editText.getText().toString() + ext;
                //for renaming video in folder
                File fnew = new File(newPath);
                // renameTo reports failure by returning false, which takes the toast branch below.
                if (file.renameTo(fnew)) {
                    // The stale MediaStore row under the old path is removed, then a scan of the
                    // new file is requested so it gets indexed.
                    getActivity().getApplicationContext().getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(fnew);
                    mediaScanIntent.setData(contentUri);
                    getActivity().getApplicationContext().sendBroadcast(mediaScanIntent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "Rename SuccessFull!", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);

                } else {
                    Toast.makeText(getContext(), "Oops! rename failed", Toast.LENGTH_SHORT).show();

                }
                // This refresh runs after success and failure alike and also closes the dialog, so
                // the dialog stays open for one second after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FolderArrayList.clear();
                        fetchFolders();
                        mAdapter.notifyDataSetChanged();
                        mAdapter.notifyItemChanged(mPosition);
                        dialog.dismiss();

                    }
                }, 1000);

            }
        });

        mAdapter.notifyDataSetChanged();
        dialog.show();
    }

    private TextWatcher renameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // While the text is empty or equals the original base name, the button is dimmed to
            // 40% opacity and disabled, so a rename needs a new, non-empty name.
            if (editText.getText().toString().equals(fileOriginalName) || editText.getText().toString().equals("")) {
                rename_btn.setAlpha(.40f);
                rename_btn.setEnabled(false);
            } else {
                rename_btn.setAlpha(1f);
                rename_btn.setEnabled(true);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };


}
