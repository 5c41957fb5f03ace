// Stand-in for the Facebook Audience Network SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.facebook.ads;

/**
 * Receives the outcome of a native ad request.
 */
public interface NativeAdListener {

    /** The ad could not be loaded. */
    void onError(Ad ad, AdError adError);

    /** The ad was loaded. */
    void onAdLoaded(Ad ad);

    /** The ad was clicked. */
    void onAdClicked(Ad ad);

    /** The ad was shown. */
    void onLoggingImpression(Ad ad);

    /** The ad's media was downloaded. */
    void onMediaDownloaded(Ad ad);
}
