/*
 * Plays the done screen's animation on the tapped view, then opens the system chooser to send the
 * image at Main2Activity.imagePath as image/jpeg through the app's file provider.
 */
package ui.handlers;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import ps.jacketsuit.photoeditor.DoneActivity;
import ps.jacketsuit.photoeditor.Main2Activity;

/**
 * Shares the image just saved (Main2Activity.imagePath) as image/jpeg, through the system chooser,
 * as ShareClickListener shares an album image.
 */
public class DoneShareClickListener implements View.OnClickListener {
    public final DoneActivity activity;

    public DoneShareClickListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            view.startAnimation(activity.animation);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // getUriForFile throws when the path is outside the provider's roots; the catch below
            // then drops the tap with no chooser shown.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "ps.jacketsuit.photoeditor.provider", new File(Main2Activity.imagePath)));
            activity.startActivity(Intent.createChooser(intent, "Share image using"));
        } catch (Exception ignored) {
        }
    }
}
