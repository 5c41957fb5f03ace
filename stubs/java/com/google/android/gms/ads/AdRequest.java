// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.google.android.gms.ads;

/**
 * The parameters of an ad request.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static class Builder {

        /**
         * Returns the request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
