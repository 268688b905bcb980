/*
 * Runs one of two branches on the album screen's adState. At state 1 it shows a spinner dialog
 * that a touch outside cannot close, builds a new interstitial with the app-wide interstitial ID,
 * attaches an AlbumInterstitialAdListener and calls b(). At any other state it only stores 1 under
 * "your_int_key" in the activity's preferences.
 */
package ui.handlers;

import android.app.ProgressDialog;

import com.facebook.ads.InterstitialAd;

import ps.jacketsuit.photoeditor.AlbumeActivity;
import ps.jacketsuit.photoeditor.MyApplication;
import ps.jacketsuit.photoeditor.R;

public class AlbumAdTask implements Runnable {
    public final AlbumeActivity activity;

    public AlbumAdTask(AlbumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adState == 1) {
            // The dialog is kept in the activity's progressDialog field, so code outside this run
            // can reach and dismiss it.
            activity.progressDialog = new ProgressDialog(activity, R.style.AppThemeF);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setMessage("Ads Showing. Please wait...");
            activity.progressDialog.setIndeterminate(true);
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.show();
            AlbumeActivity.setInterstitialAd(activity, new InterstitialAd(activity, MyApplication.facebookInterstitialId));
            InterstitialAd interstitialAd = AlbumeActivity.getInterstitialAd(activity);
            // the listener is stored directly in the ad's internal state
            interstitialAd.a_5.a_5.e = new AlbumInterstitialAdListener(this);
            // The listener is assigned before b() is called, so it is in place for anything b()
            // sets off.
            AlbumeActivity.getInterstitialAd(activity).a_5.b();
        } else {
            activity.editor = activity.preferences.edit();
            activity.editor.putInt("your_int_key", 1);
            activity.editor.apply();
        }
    }
}
