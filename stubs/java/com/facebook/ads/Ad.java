// Stand-in for the Facebook Audience Network SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.facebook.ads;

/**
 * An ad that can be passed to {@link NativeAdListener} callbacks.
 */
public interface Ad {
}
