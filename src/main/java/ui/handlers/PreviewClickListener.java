/*
 * Starts the preview of one album image: it plays the shared tap animation, then calls
 * AlbumeActivity.previewImage with the position stored at construction.
 */
package ui.handlers;

import android.view.View;

import ps.jacketsuit.photoeditor.AlbumeActivity;

public class PreviewClickListener implements View.OnClickListener {
    public final AlbumeActivity activity;
    public final int position;

    public PreviewClickListener(AlbumeActivity albumeActivity, int position) {
        this.activity = albumeActivity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        AlbumeActivity.previewImage(activity, position);
    }
}
