// Stand-in for the Facebook Audience Network SDK (an ad service, not available here): only the members this app calls; every load reports "no ad".
package com.facebook.ads;

/**
 * The reason an ad failed to load: an error code and a message.
 */
public class AdError {

    /** There was no ad to show; the only error this stand-in reports. */
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    /**
     * The SDK's AdError has getErrorCode() and getErrorMessage(); this stub has neither.
     */
    private final int errorCode;
    private final String errorMessage;

    /**
     * Creates an error with the given code and message.
     */
    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
