// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * A loaded native ad and its assets.
 */
public abstract class UnifiedNativeAd {

    /**
     * Receives a loaded unified native ad.
     */
    public interface OnUnifiedNativeAdLoadedListener {

        /** Called with the loaded ad. */
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    /**
     * An image asset of an ad.
     */
    public abstract static class Image {

        /** Returns the image. */
        public abstract Drawable getDrawable();
    }

    /** Returns the headline, or null. */
    public abstract String getHeadline();

    /** Returns the advertiser's name, or null. */
    public abstract String getAdvertiser();

    /** Returns the call-to-action text, or null. */
    public abstract String getCallToAction();

    /** Returns the icon, or null. */
    public abstract Image getIcon();

    /** Frees the ad. */
    public abstract void destroy();
}
