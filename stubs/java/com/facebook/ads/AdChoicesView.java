// Stand-in for the Facebook Audience Network SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * The "AdChoices" badge shown on a native ad; here an empty view.
 */
public class AdChoicesView extends View {

    /**
     * Creates the badge for the given ad.
     */
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
