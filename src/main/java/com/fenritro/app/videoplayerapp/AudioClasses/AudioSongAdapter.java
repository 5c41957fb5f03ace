/*
 * Feeds a RecyclerView with song rows and ad rows drawn from one list, where an entry named "ads"
 * stands for an ad slot and every other entry is a song. Song rows use a grid or a linear layout,
 * chosen by MainActivity's view setting, which is read both when the row view is inflated and when
 * its holder looks up child views. Each bind of an ad row requests a Facebook native ad into the
 * row's LinearLayout and, if that request fails, a Google unified native ad into the row's
 * FrameLayout. Song clicks reach the listener set through setOnItemClickListener, and long presses
 * open a rename, delete and share context menu.
 */
package com.fenritro.app.videoplayerapp.AudioClasses;

import android.app.Activity;
import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.fenritro.app.videoplayerapp.Activities.MainActivity;
import com.fenritro.app.videoplayerapp.Activities.PM_PreferenceSettings;
import com.fenritro.app.videoplayerapp.R;

import java.util.ArrayList;
import java.util.List;

public class AudioSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The list on screen; ad entries are rows too, so a position handed to the click listener
     * indexes this list directly.
     */
    private ArrayList<AudioModelClass> arrayListSongs;
    /**
     * Set in the constructor to the same list object as arrayListSongs, not a copy, so both fields
     * see the same changes.
     */
    private ArrayList<AudioModelClass> arrayListSongsSearch;
    /**
     * Captured by each song holder when it is created, so a listener set later does not reach
     * holders that already exist.
     */
    private OnItemClickListener mListener;

    /**
     * Assigned by every NativeExpressAdViewHolder constructor and read by both ad loaders for
     * their ad ids, so an ad holder must exist before a load starts, which binding ensures.
     */
    PM_PreferenceSettings RPreferenceSettings;
    //fb Native Ad Part
    private NativeAd nativeAd1;
    /**
     * Shared by all ad rows: each Facebook load overwrites adView and nativeAd1, so the load
     * callbacks act on the card of the latest request.
     */
    CardView adView;
    private LinearLayout adChoicesContainer;
    AdChoicesView adChoicesView;

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }


    public AudioSongAdapter(Context context, ArrayList<AudioModelClass> arrayListSongs, Activity activity) {
        this.context = context;
        this.arrayListSongs = arrayListSongs;
        this.arrayListSongsSearch = arrayListSongs;
    }

    /**
     * Only one Google native ad is held at a time; each newly loaded ad destroys the one held
     * before, whichever row shows it.
     */
    UnifiedNativeAd nativeAd;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for rows named "ads"; any other type builds a
        // song row, from the grid layout when the view setting is 0, as the holder expects.
        if (viewType == 1){
            return new NativeExpressAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.onlyadd,parent,false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(MainActivity.sharedPrefView.loadingViewValue() == 0 ? R.layout.custom_audio : R.layout.custom_audio_linear, parent, false);
            return new ViewHolder(view, mListener);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Ad rows start an ad request on every bind, into the bound row's own containers, where
        // the new ad view replaces the one an earlier bind added.
        if (arrayListSongs.get(position).getSontName().equals("ads")) {
            NativeExpressAdViewHolder adHolder = (NativeExpressAdViewHolder) holder;
            loadfbNativeAd(adHolder.nativeAdContainer, adHolder.adcontainer);
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.songName.setText(arrayListSongs.get(position).getSontName());
            viewHolder.songArtist.setText("Album: "+arrayListSongs.get(position).getSongArtist());

            Glide.with(context).load(R.drawable.audioimg).into(viewHolder.audioThumbnail);

        }
    }

    @Override
    public int getItemCount() {
        // Ad entries are counted as well, since they are rows of the same list.
        return arrayListSongs.size();
    }

    // Items named "ads" are shown as ad rows
    @Override
    public int getItemViewType(int position) {

        return (arrayListSongs.get(position).getSontName().equals("ads") ? 1 : 0);
    }
    /**
     * Maps an adapter position to one with an ad slot taken out per four rows, by integer
     * division: 0 gives 0, 3 gives 3 (3/4 is 0), 5 gives 4 and 9 gives 7. The first branch only
     * matches 0, which the second branch would also map to 0.
     */
    public int getRealPosition(int position) {

        if (position == 0 && position < 4) {
            return position;
        } else {
            return position - (position/4);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        TextView songName, songArtist;
        ImageView audioThumbnail;
        ConstraintLayout mParentView;

        public ViewHolder(@NonNull View itemView, final OnItemClickListener onItemClickListener) {
            super(itemView);
            // Must read as it did in onCreateViewHolder, because the ids looked up here exist only
            // in the layout picked for that setting value.
            if (MainActivity.sharedPrefView.loadingViewValue() == 0) {
                songName = itemView.findViewById(R.id.songNameAudio);
                songArtist = itemView.findViewById(R.id.songAlbumAudio);
                audioThumbnail = itemView.findViewById(R.id.songThumbnailAudio);
                mParentView = itemView.findViewById(R.id.customAudio);
            } else {
                songName = itemView.findViewById(R.id.songNameAudioLinear);
                songArtist = itemView.findViewById(R.id.songAlbumAudioLinear);
                audioThumbnail = itemView.findViewById(R.id.songThumbnailAudioLinear);
                mParentView = itemView.findViewById(R.id.customAudioLinear);
            }
            // The context menu hangs on the row's root layout, while the click listener sits on
            // itemView.
            mParentView.setOnCreateContextMenuListener(this);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null){

                        // NO_POSITION comes back while the row is being removed or is not yet laid
                        // out, so such clicks are dropped.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            onItemClickListener.onItemClick(position);
                        }
                    }
                }
            });
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("Select an action");
            // The row's adapter position goes in as the group id, which the menu handler can read
            // through MenuItem.getGroupId; item ids 4, 5 and 6, with orders 3 to 5, mark rename,
            // delete and share.
            menu.add(this.getAdapterPosition(),4,3,"Rename Audio");
            menu.add(this.getAdapterPosition(),5,4,"Delete Audio");
            menu.add(this.getAdapterPosition(),6,5,"Share Audio");
        }
    }

    /**
     * Not static, because its constructor writes the adapter's RPreferenceSettings field and reads
     * the adapter's context.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adcontainer;
        LinearLayout nativeAdContainer;

        NativeExpressAdViewHolder(View view) {
            super(view);

            // Each ad holder keeps its own containers, which the ad loads of its binds fill.
            RPreferenceSettings = new PM_PreferenceSettings(context.getApplicationContext());
            adcontainer = view.findViewById(R.id.fl_adplaceholder);
            nativeAdContainer = view.findViewById(R.id.fb_native_ad_container);

        }
    }

    public void loadfbNativeAd(final LinearLayout nativeAdContainer, final FrameLayout adcontainer) {
        // The ad card goes into the bound holder's container, in place of any card before it.
        adView = (CardView) LayoutInflater.from(context)
                .inflate(R.layout.fb_audiosuv_unit, nativeAdContainer, false);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
        // The card stays hidden until onAdLoaded shows it, so a pending or failed load never shows
        // an empty card.
        nativeAdContainer.setVisibility(View.GONE);
        nativeAd1 = new NativeAd(context.getApplicationContext(), RPreferenceSettings.getFb_Native5());
        // On failure fall back to the Google native ad
        nativeAd1.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                nativeAdContainer.setVisibility(View.GONE);
                adcontainer.setVisibility(View.VISIBLE);
               LoadgNativeAd(adcontainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adcontainer.setVisibility(View.GONE);
                // A later bind may have replaced nativeAd1 with a new request; a callback for an
                // older ad then returns without touching the card now held in adView.
                if (nativeAd1 == null || nativeAd1 != ad) {
                    return;
                }
                if (adView == null) {
                    return;
                }

                // Drops any earlier view registration of this ad before inflateAd registers the
                // card again.
                nativeAd1.unregisterView();
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Add the AdChoices view into its container.

                try {
                    adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                    adChoicesView = new AdChoicesView(context.getApplicationContext(), nativeAd1, true);

                    // Index 0 puts the AdChoices view ahead of any child already in the container;
                    // the try keeps an error here from stopping inflateAd below.
                    adChoicesContainer.addView(adChoicesView, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Inflate the Ad view.
                inflateAd(nativeAd1, adView, context.getApplicationContext());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        // Request an ad
        nativeAd1.loadAd();

    }

    //fb inflate ad
    public static void inflateAd(NativeAd nativeAd, View view, Context context) {

        AdIconView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = view.findViewById(R.id.native_ad_body);
        TextView nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the card when the ad has no call
        // to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        // Specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);
        // Only the icon and the call-to-action button take clicks; the whole card is passed as the
        // ad's view and the icon as its icon view.
        nativeAd.registerViewForInteraction(view, nativeAdIcon, clickableViews);

        // Tag the views with their native ad component roles
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    public void LoadgNativeAd(final FrameLayout adcontainer) {

        // getg_Native8 supplies the ad unit id for this request.
        AdLoader.Builder builder = new AdLoader.Builder(context, RPreferenceSettings.getg_Native8());

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                if (nativeAd != null) {
                    nativeAd.destroy();
                }

                nativeAd = unifiedNativeAd;
                // Inflated with no parent, then put in place of whatever the container held.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.native_ad_audio, null, false);

                populateNativeAd(unifiedNativeAd, adView);
                adcontainer.removeAllViews();
                adcontainer.addView(adView);
            }
        });
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .build();

        // A failed load leaves adcontainer as it was, still visible and holding an earlier ad or
        // nothing.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }
        }).withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAd(UnifiedNativeAd nativeAd,UnifiedNativeAdView adView){
        // Each component view is registered on the ad view before setNativeAd runs at the end,
        // which ties the registered views to the ad.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        adView.setCallToActionView(adView.findViewById(R.id.add_call_to_action));
        adView.setIconView(adView.findViewById(R.id.adv_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


        // INVISIBLE keeps the layout's spacing when the ad lacks an advertiser, icon or call to
        // action.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {

            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }
        adView.setNativeAd(nativeAd);

    }
}
