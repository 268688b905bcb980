/*
 * Moves from the done screen to the album: it finishes the main screen held in
 * MainActivity.activity, if one is set, opens AlbumeActivity and then finishes this screen.
 */
package ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import ps.jacketsuit.photoeditor.AlbumeActivity;
import ps.jacketsuit.photoeditor.DoneActivity;
import ps.jacketsuit.photoeditor.MainActivity;

public class DoneOpenAlbumListener implements View.OnClickListener {
    public final DoneActivity activity;

    public DoneOpenAlbumListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        Activity mainActivity = MainActivity.activity;
        if (mainActivity != null) {
            mainActivity.finish();
        }
        Intent intent = new Intent(activity, AlbumeActivity.class);
        // The album is started before finish() so the switch goes directly to it instead of
        // falling back to an earlier screen.
        activity.startActivity(intent);
        activity.finish();
    }
}
