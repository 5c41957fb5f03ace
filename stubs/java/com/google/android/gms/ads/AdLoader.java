// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. No ad is ever loaded here: {@link #loadAd(AdRequest)}
 * reports "no fill" to the ad listener at once.
 */
public class AdLoader {

    /** The error code for "no ad to show". */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final String adUnitId;
    private final AdListener adListener;

    private AdLoader(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    /**
     * Requests an ad; as there is no ad service, the ad listener (if any) is
     * told right away that the request failed with the no-fill code.
     */
    public void loadAd(AdRequest request) {
        Log.w("Ads", "No ad for ad unit '" + adUnitId + "'");
        if (adListener != null) {
            // Called before loadAd returns, unlike the SDK, which reports a failed load later.
            adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Builds an {@link AdLoader}.
     */
    public static class Builder {

        private final String adUnitId;
        private AdListener adListener;

        /**
         * Starts a loader for the given ad unit.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /**
         * Sets the listener for loaded unified native ads; it is never called here.
         */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        /**
         * Sets the listener told about failed loads.
         */
        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * Sets the native ad options.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            // The options are dropped.
            return this;
        }

        /**
         * Returns the loader.
         */
        public AdLoader build() {
            return new AdLoader(adUnitId, adListener);
        }
    }
}
