/*
 * Answers callbacks of the done screen's native banner ad. Only a() acts, handing the ad to
 * DoneActivity.showNativeBannerAd, and every other callback, errors included, does nothing.
 */
package ui.handlers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import ps.jacketsuit.photoeditor.DoneActivity;

public class DoneBannerAdListener implements NativeAdListener {
    public final DoneAdTask owner;

    public DoneBannerAdListener(DoneAdTask doneAdTask) {
        this.owner = doneAdTask;
    }

    @Override
    public void a(Ad ad) {
        DoneActivity activity = owner.activity;
        NativeBannerAd nativeBannerAd = activity.nativeBannerAd;
        // The check is by identity against the activity's current field, so an ad the field no
        // longer holds is ignored.
        if (nativeBannerAd != null && nativeBannerAd == ad) {
            DoneActivity.showNativeBannerAd(activity, nativeBannerAd);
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
