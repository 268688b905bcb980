/*
 * Answers callbacks of the done screen's native ad. Only a() acts, passing the ad to
 * DoneActivity.showNativeAd when it is the very instance DoneActivity.getNativeAd returns; all
 * other callbacks do nothing.
 */
package ui.handlers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import ps.jacketsuit.photoeditor.DoneActivity;

public class DoneNativeAdListener implements NativeAdListener {
    public final DoneActivity activity;

    public DoneNativeAdListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Ad ad) {
        // Identity check against the current ad, so a callback from an ad that has since been
        // replaced is ignored.
        if (DoneActivity.getNativeAd(activity) != null && DoneActivity.getNativeAd(activity) == ad) {
            DoneActivity.showNativeAd(activity, DoneActivity.getNativeAd(activity));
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
