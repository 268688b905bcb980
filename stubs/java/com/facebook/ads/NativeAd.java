// Stand-in for the ad SDK's NativeAd (Audience Network): b registers the ad's views.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.ht;

public class NativeAd extends NativeAdBase {
    public final ht b = a_5;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
