// Stand-in for the Facebook Audience Network SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that shows a native ad's icon; here an empty view that can be used in layouts.
 */
public class AdIconView extends View {

    /**
     * Creates the view from code.
     */
    public AdIconView(Context context) {
        super(context);
    }

    /**
     * Creates the view from a layout.
     */
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
