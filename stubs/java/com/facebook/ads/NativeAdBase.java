// Stand-in for the Facebook Audience Network SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.facebook.ads;

import android.view.View;

/**
 * Base of the native ad types.
 */
public abstract class NativeAdBase {

    /**
     * The role a view plays in a native ad layout.
     */
    public enum NativeComponentTag {
        AD_ICON,
        AD_TITLE,
        AD_BODY,
        AD_CALL_TO_ACTION;

        /**
         * Marks the view with the given role by setting it as the view's tag.
         */
        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }
}
