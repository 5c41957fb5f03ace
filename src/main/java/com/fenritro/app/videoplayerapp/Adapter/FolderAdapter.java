package com.fenritro.app.videoplayerapp.Adapter;

import android.content.Context;
import android.view.ContextMenu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenritro.app.videoplayerapp.Others.ModelClassForVideo;

import java.util.ArrayList;

/**
 * Shows one row per video folder: the folder's name and its first video's thumbnail. A long press
 * on a folder row opens the Rename, Delete and Share menu that FoldersFrag handles.
 */
public class FolderAdapter extends VideoAdapter {

    /**
     * Binding is the base adapter's, with the row text taken from the folder name instead of the
     * video name.
     */
    public FolderAdapter(Context context, ArrayList<ModelClassForVideo> folders) {
        super(context, folders);
    }

    /**
     * This delegates to the base setter; both names set the same single listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        setOnItemCLickListener(listener);
    }

    @Override
    String rowName(ModelClassForVideo folder) {
        return folder.getSongAlbum();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Ad placeholder rows, view type 1, get no menu.
        if (getItemViewType(position) == 1) {
            return;
        }
        holder.itemView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.setHeaderTitle("Select an action");
                // The group id carries the adapter position, so the menu handler can tell which
                // row was pressed; item ids 1, 2 and 3 select rename, delete and share.
                menu.add(holder.getAdapterPosition(), 1, 0, "Rename");
                menu.add(holder.getAdapterPosition(), 2, 1, "Delete");
                menu.add(holder.getAdapterPosition(), 3, 2, "Share");
            }
        });
    }
}
