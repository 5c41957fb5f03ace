// Stand-in for the Google Mobile Ads SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The container of a unified native ad's views; it remembers which child shows which asset.
 */
public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView;
    private View advertiserView;
    private View callToActionView;
    private View iconView;

    /**
     * Creates the view from code.
     */
    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    /**
     * Creates the view from a layout.
     */
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the view that shows the headline. */
    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    /** Returns the view that shows the headline. */
    public View getHeadlineView() {
        return headlineView;
    }

    /** Sets the view that shows the advertiser. */
    public void setAdvertiserView(View view) {
        this.advertiserView = view;
    }

    /** Returns the view that shows the advertiser. */
    public View getAdvertiserView() {
        return advertiserView;
    }

    /** Sets the view that shows the call to action. */
    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    /** Returns the view that shows the call to action. */
    public View getCallToActionView() {
        return callToActionView;
    }

    /** Sets the view that shows the icon. */
    public void setIconView(View view) {
        this.iconView = view;
    }

    /** Returns the view that shows the icon. */
    public View getIconView() {
        return iconView;
    }

    /**
     * Binds the ad to this view; nothing to bind here, as there is no ad service.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
