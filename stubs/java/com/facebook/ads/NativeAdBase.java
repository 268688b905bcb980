// Stand-in for the ad SDK's NativeAdBase (Audience Network); ad services are not rebuilt.
// g() loads with no network: the ad's texts are those in ht.served (empty unless a test sets
// them) and the listener's a(ad) runs on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.internal.ht;

public abstract class NativeAdBase implements Ad {
    public final ht a_5 = new ht();

    public NativeAdBase(Context context, String placementId) {
    }

    public void g() {
        new Handler(Looper.getMainLooper()).post(() -> a_5.load(this));
    }

    /** Unregisters the views registered for this ad. */
    public void h() {
        a_5.registeredViews.clear();
    }

    public String a() {
        return a_5.text("call_to_action");
    }

    public String c() {
        return a_5.text("social_context");
    }

    public String d() {
        return a_5.text("title");
    }

    public String e() {
        return a_5.text("sponsored");
    }

    public boolean f() {
        return !a().isEmpty();
    }
}
