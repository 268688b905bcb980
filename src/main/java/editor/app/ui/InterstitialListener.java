package editor.app.ui;

import android.content.Intent;

import ps.jacketsuit.photoeditor.DoneActivity;
import ps.jacketsuit.photoeditor.MainActivity;

/**
 * When the interstitial shown after saving closes, opens the done screen, which SaveImageTask
 * left unopened because the ad showed.
 */
public class InterstitialListener extends c.d.b.b.a.a_2 {
    public final MainActivity activity;

    public InterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.startActivity(new Intent(activity, DoneActivity.class));
    }
}
