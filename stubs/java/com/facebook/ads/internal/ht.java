// Stand-in for the ad SDK's internal native ad (Audience Network), under its shrunk name: it
// holds the listener, the loaded ad's block of fields (k) and the registered views.
package com.facebook.ads.internal;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ht {
    /** The fields that a load serves (title, body, social_context, sponsored, call_to_action). */
    public static final Map<String, String> served = new HashMap<>();

    public v k;
    public final List<View> registeredViews = new ArrayList<>();
    private NativeAdListener listener;

    public void a(NativeAdListener listener, Ad ad) {
        this.listener = listener;
    }

    public boolean k() {
        return k != null;
    }

    public void load(Ad ad) {
        k = new v(served);
        if (listener != null) {
            listener.a(ad);
        }
    }

    public String text(String field) {
        String value = k == null ? null : k.e.get(field);
        return value == null ? "" : value;
    }

    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        registeredViews.add(adView);
        registeredViews.addAll(clickableViews);
    }
}
