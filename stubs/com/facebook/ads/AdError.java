/*
 * Stand-in for the Facebook Audience Network SDK (the ad service, not rebuilt here): only the
 * members AdLoader calls. Every load answers "no fill" through the listener's onError; nothing
 * touches a network.
 */
package com.facebook.ads;

public class AdError {

    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    /**
     * Unlike the SDK's AdError, this one carries only a message and no error code.
     */
    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
