package ui.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ps.jacketsuit.photoeditor.Main2Activity;

/**
 * Opens the privacy policy page, on the app's server, in the browser.
 */
public class PrivacyClickListener implements View.OnClickListener {
    public final Main2Activity activity;

    public PrivacyClickListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/privacy_policy.html"));
        activity.startActivity(intent);
    }
}
