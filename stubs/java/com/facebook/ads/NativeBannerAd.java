// Stand-in for the ad SDK's NativeBannerAd (Audience Network).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Only records the views, where the SDK wires up clicks and impressions.
     */
    public void a(View adView, AdIconView iconView, List<View> clickableViews) {
        a_5.a(adView, null, iconView, clickableViews);
    }
}
