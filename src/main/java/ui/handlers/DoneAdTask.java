/*
 * Alternates between an ad path and a plain path using the shared Main2Activity.sessionCount. At
 * count 1 it shows a spinner dialog, builds an interstitial bound to DoneInterstitialAdListener
 * and calls b(), then builds a NativeBannerAd bound to DoneBannerAdListener and calls g(). Any
 * other count sets the count back to 1 and calls DoneActivity.loadNativeAd. Example: the count is
 * 1, the ad path runs, the interstitial listener sets it to 0, the next run takes the plain path
 * and sets it to 1, and the run after that takes the ad path again.
 */
package ui.handlers;

import android.app.ProgressDialog;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.internal.ht;

import ps.jacketsuit.photoeditor.DoneActivity;
import ps.jacketsuit.photoeditor.Main2Activity;
import ps.jacketsuit.photoeditor.MyApplication;
import ps.jacketsuit.photoeditor.R;

public class DoneAdTask implements Runnable {
    public final DoneActivity activity;

    public DoneAdTask(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Main2Activity.sessionCount == 1) {

            // The dialog must be on the activity before b() is called, because
            // DoneInterstitialAdListener dismisses activity.progressDialog without a null check.
            activity.progressDialog = new ProgressDialog(activity, R.style.AppThemeF);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setMessage("Ads Showing. Please wait...");
            activity.progressDialog.setIndeterminate(true);
            activity.progressDialog.setCanceledOnTouchOutside(false);
            //showing progress dialog
            activity.progressDialog.show();
            DoneActivity.setInterstitialAd(activity, new InterstitialAd(activity, MyApplication.facebookInterstitialId));
            InterstitialAd interstitialAd = DoneActivity.getInterstitialAd(activity);
            // the listener is stored directly in the ad's internal state
            interstitialAd.a_5.a_5.e = new DoneInterstitialAdListener(this);
            DoneActivity.getInterstitialAd(activity).a_5.b();

            // A new banner replaces the one held on the field, and DoneBannerAdListener compares
            // against this field, so callbacks for an older banner are dropped.
            activity.nativeBannerAd = new NativeBannerAd(activity, MyApplication.facebookBannerId);
            ((ht) activity.nativeBannerAd.a_5).a(new DoneBannerAdListener(this), activity.nativeBannerAd);
            activity.nativeBannerAd.g();
        } else {
            Main2Activity.sessionCount = 1;
            DoneActivity.loadNativeAd(activity);
        }
    }
}
