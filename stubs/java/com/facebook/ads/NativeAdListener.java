// Stand-in for the ad SDK's NativeAdListener (Audience Network), under its shrunk member names:
// a(ad) is called when the ad has loaded.
package com.facebook.ads;

public interface NativeAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void f(Ad ad);
}
