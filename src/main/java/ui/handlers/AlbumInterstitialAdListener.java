package ui.handlers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ps.jacketsuit.photoeditor.AlbumeActivity;

/**
 * On load it closes the album's spinner and shows the interstitial. On error it only closes the
 * spinner.
 */
public class AlbumInterstitialAdListener implements InterstitialAdListener {
    public final AlbumAdTask owner;

    public AlbumInterstitialAdListener(AlbumAdTask owner) {
        this.owner = owner;
    }

    @Override
    public void a(Ad ad) {
        owner.activity.progressDialog.dismiss();
        AlbumeActivity.getInterstitialAd(owner.activity).a();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.activity.progressDialog.dismiss();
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
