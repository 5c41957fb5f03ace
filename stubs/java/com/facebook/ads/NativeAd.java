// Stand-in for the Facebook Audience Network SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad. No ad is ever loaded here: {@link #loadAd()} reports
 * {@link AdError#NO_FILL} at once and the ad's texts are absent.
 */
public class NativeAd extends NativeAdBase implements Ad {

    private NativeAdListener adListener;

    /**
     * Creates an ad for the given placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    /**
     * Sets the listener told about the outcome of {@link #loadAd()}.
     */
    public void setAdListener(NativeAdListener listener) {
        this.adListener = listener;
    }

    /**
     * Requests an ad; as there is no ad service, the listener's
     * {@code onError} is called right away with {@link AdError#NO_FILL}.
     */
    public void loadAd() {
        // Called before loadAd returns, unlike the SDK, whose load callbacks arrive later.
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    /**
     * Clears the views registered for interaction; nothing to clear here.
     */
    public void unregisterView() {
    }

    /**
     * Returns the call-to-action text; null, as no ad is loaded.
     */
    public String getAdCallToAction() {
        return null;
    }

    /**
     * Tells whether the ad has a call to action; false, as no ad is loaded.
     */
    public boolean hasCallToAction() {
        return false;
    }

    /**
     * Returns the advertiser's name; null, as no ad is loaded.
     */
    public String getAdvertiserName() {
        return null;
    }

    /**
     * Returns the ad's body text; null, as no ad is loaded.
     */
    public String getAdBodyText() {
        return null;
    }

    /**
     * Makes the given views respond to clicks on the ad; does nothing, as no ad is loaded.
     */
    public void registerViewForInteraction(View view, AdIconView adIconView, List<View> clickableViews) {
    }
}
