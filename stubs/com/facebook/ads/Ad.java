/*
 * Stand-in for the Facebook Audience Network SDK (the ad service, not rebuilt here): only the
 * members AdLoader calls. Every load answers "no fill" through the listener's onError; nothing
 * touches a network.
 */
package com.facebook.ads;

public interface Ad {
}
