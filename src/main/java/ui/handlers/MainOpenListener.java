/*
 * Opens the album from the main screen, but when savedInt is 0 and the interstitial's a() is true
 * it calls b() on that ad and returns without starting the album here.
 */
package ui.handlers;

import android.content.Intent;
import android.view.View;

import ps.jacketsuit.photoeditor.AlbumeActivity;
import ps.jacketsuit.photoeditor.Main2Activity;

public class MainOpenListener implements View.OnClickListener {
    public final Main2Activity activity;

    @Override
    public void onClick(View view) {
        Intent intent;
        if (activity.savedInt == 0) {
            if (activity.interstitialAd.a()) {
                activity.interstitialAd.a_5.b();
                return;
            }
            // Both branches build the same intent; only the savedInt 0 branch can end early.
            intent = new Intent(activity, AlbumeActivity.class);
        } else {
            intent = new Intent(activity, AlbumeActivity.class);
        }
        activity.startActivity(intent);
    }

    public MainOpenListener(Main2Activity activity) {
        this.activity = activity;
    }
}
