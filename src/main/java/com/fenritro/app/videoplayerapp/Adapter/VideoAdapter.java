/*
 * Binds a list of ModelClassForVideo rows to RecyclerView rows, with view type 1 for rows whose
 * path is "ads" and 0 for the rest. onBindViewHolder sets on every row a click listener that
 * reports the holder's position at click time, and fills name and thumbnail only for the normal
 * holder. getFilter copies the full list once, filters that copy off the main thread, and
 * publishResults rewrites the caller's list and redraws. Subclasses change the row text through
 * rowName, as FolderAdapter does.
 */
package com.fenritro.app.videoplayerapp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenritro.app.videoplayerapp.Others.ModelClassForVideo;
import com.fenritro.app.videoplayerapp.R;

import java.util.ArrayList;

/**
 * Shows video rows with their name and a thumbnail taken from the file; rows whose path is "ads"
 * get the ad placeholder layout. Filtering changes the caller's list in place, so a position the
 * listener reports always indexes that same list.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private Context context;
    /**
     * The caller's own list, not a copy; publishResults clears and refills it.
     */
    private ArrayList<ModelClassForVideo> arrayListVideos;
    // Every row as it was before the first filtering, taken when getFilter is first called.
    private ArrayList<ModelClassForVideo> arrayListVideosSearch;
    /**
     * Null until setOnItemCLickListener is called; taps are dropped while it is null.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemCLickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public VideoAdapter(Context context, ArrayList<ModelClassForVideo> arrayListVideos) {
        this.context = context;
        this.arrayListVideos = arrayListVideos;
    }

    /**
     * The text a row shows.
     */
    String rowName(ModelClassForVideo video) {
        return video.getSongName();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 gets a bare holder around the ad layout; onBindViewHolder fills views only for
        // the ViewHolder type.
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.onlyadd, parent, false)) {
            };
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Set again at every bind because holders are reused for other positions; the position is
        // read when the click happens, not taken from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // NO_POSITION comes back when the row was removed or the data changed with no
                // layout since, so such a tap reports nothing.
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(position);
                }
            }
        });
        if (holder instanceof ViewHolder) {
            ModelClassForVideo video = arrayListVideos.get(position);
            ((ViewHolder) holder).videoName.setText(rowName(video));
            // Glide loads the thumbnail straight from the file path, so rows need no separate
            // thumbnail field.
            Glide.with(context).load(video.getSongPath()).into(((ViewHolder) holder).videoThumbnail);
        }
    }

    @Override
    public int getItemCount() {
        return arrayListVideos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Consulted for each position before binding; the result picks the layout in
        // onCreateViewHolder.
        return arrayListVideos.get(position).getSongPath().equals("ads") ? 1 : 0;
    }

    @Override
    public Filter getFilter() {
        // The copy is taken only on the first call, so later filters work from that list: with
        // five rows, a query matching one leaves one, and an empty query brings back all five.
        if (arrayListVideosSearch == null) {
            arrayListVideosSearch = new ArrayList<>(arrayListVideos);
        }
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint.toString().toLowerCase();
                ArrayList<ModelClassForVideo> filtered = new ArrayList<>();
                // Every query scans the full copy, never the current list, so typing a new query
                // does not narrow the previous result.
                for (ModelClassForVideo video : arrayListVideosSearch) {
                    // An empty query gives the whole list back, ad placeholders included; any
                    // other query keeps only the videos whose name contains it.
                    if (query.isEmpty() || (!video.getSongPath().equals("ads") && video.getSongName().toLowerCase().contains(query))) {
                        filtered.add(video);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filtered;
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and rewrites the list in place, so the caller that
                // resolves tapped positions against its reference sees the filtered rows.
                arrayListVideos.clear();
                arrayListVideos.addAll((ArrayList<ModelClassForVideo>) results.values);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the name and thumbnail views once per inflated video_row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoName;
        ImageView videoThumbnail;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoName = itemView.findViewById(R.id.videoName);
            videoThumbnail = itemView.findViewById(R.id.videoThumbnail);
        }
    }
}
