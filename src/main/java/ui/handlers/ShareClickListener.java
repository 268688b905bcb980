/*
 * Shares one saved album image as JPEG through the system chooser. The file path is turned into a
 * content URI by FileProvider, so other apps can read it without direct file access.
 */
package ui.handlers;

import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

import ps.jacketsuit.photoeditor.AlbumeActivity;

public class ShareClickListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final int position;

    public ShareClickListener(AlbumeActivity albumeActivity, int position) {
        this.activity = albumeActivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            view.startAnimation(activity.animation);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            // The authority must match a provider declared in the manifest, and the file must sit
            // under that provider's paths, or getUriForFile throws IllegalArgumentException.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "ps.jacketsuit.photoeditor.provider", new File(AlbumeActivity.getImagePaths(activity)[position])));
            activity.startActivity(Intent.createChooser(intent, "Share image using"));
        } catch (Exception ignored) {
        }
    }
}
