// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.google.android.gms.ads;

/**
 * Receives the outcome of an ad request; override the callbacks of interest.
 */
public abstract class AdListener {

    /**
     * Called when no ad could be loaded, with the reason's error code.
     */
    public void onAdFailedToLoad(int errorCode) {
    }
}
