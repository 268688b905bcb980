// Stand-in for the ad SDK's InterstitialAdListener (Audience Network), under its shrunk member
// names: a(ad) is called when the interstitial has loaded.
package com.facebook.ads;

public interface InterstitialAdListener {
    void a(Ad ad);

    void onError(Ad ad, AdError adError);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);

    void e(Ad ad);
}
