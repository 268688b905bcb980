/*
 * Answers callbacks of the main screen's native ad. Only a() acts, passing the ad to
 * Main2Activity.showBannerAd when it is the very instance Main2Activity.getAdBanner returns; all
 * other callbacks do nothing.
 */
package ui.handlers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import ps.jacketsuit.photoeditor.Main2Activity;

public class MainNativeAdListener implements NativeAdListener {
    public final Main2Activity activity;

    public MainNativeAdListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Ad ad) {
        // getAdBanner is read on each use, so the check and the call see the activity's current
        // ad.
        if (Main2Activity.getAdBanner(activity) != null && Main2Activity.getAdBanner(activity) == ad) {
            Main2Activity.showBannerAd(activity, Main2Activity.getAdBanner(activity));
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void b(Ad ad) {
    }

    @Override
    public void c(Ad ad) {
    }

    @Override
    public void f(Ad ad) {
    }
}
