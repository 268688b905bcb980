// Stand-in for the ad SDK's AdError (Audience Network).
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
