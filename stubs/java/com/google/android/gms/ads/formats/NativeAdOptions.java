// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.google.android.gms.ads.formats;

/**
 * Options for native ad requests.
 */
public class NativeAdOptions {

    private NativeAdOptions() {
    }

    /**
     * Builds {@link NativeAdOptions}.
     */
    public static class Builder {

        /**
         * Returns the options.
         */
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
