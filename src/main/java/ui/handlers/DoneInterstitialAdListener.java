/*
 * Closes the loading dialog DoneAdTask opened and resets Main2Activity.sessionCount to 0 when a()
 * or onError fires, so the next DoneAdTask run takes the plain path. The other callbacks do
 * nothing.
 */
package ui.handlers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ps.jacketsuit.photoeditor.DoneActivity;
import ps.jacketsuit.photoeditor.Main2Activity;

public class DoneInterstitialAdListener implements InterstitialAdListener {
    public final DoneAdTask owner;

    public DoneInterstitialAdListener(DoneAdTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(Ad ad) {
        owner.activity.progressDialog.dismiss();
        Main2Activity.sessionCount = 0;
        // Only this path calls a() on the interstitial; after an error the dialog is closed and
        // nothing more happens.
        DoneActivity.getInterstitialAd(owner.activity).a();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.activity.progressDialog.dismiss();
        Main2Activity.sessionCount = 0;
    }

    @Override
    public void b(Ad ad) {
    }

    @Override
    public void c(Ad ad) {
    }

    @Override
    public void d(Ad ad) {
    }

    @Override
    public void e(Ad ad) {
    }
}
