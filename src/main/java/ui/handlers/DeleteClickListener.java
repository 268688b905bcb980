/*
 * Deletes one saved image after the user confirms, then rebuilds the album screen so the grid
 * reflects the files now on disk.
 */
package ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.File;

import ps.jacketsuit.photoeditor.AlbumeActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int position;
    public final AlbumeActivity activity;

    /**
     * position is fixed here, so it must still index the same entry of getImagePaths when the
     * click arrives.
     */
    public DeleteClickListener(AlbumeActivity albumeActivity, Dialog dialog, int position) {
        this.activity = albumeActivity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(this.activity.animation);
        this.dialog.dismiss();
        new File(AlbumeActivity.getImagePaths(this.activity)[position]).delete();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.gridView.setAdapter(this.activity.adapter);
        // The current intent is read before finish(), and the activity is then started again with
        // it, which reloads the image list from scratch.
        Intent intent = this.activity.getIntent();
        this.activity.finish();
        this.activity.startActivity(intent);
    }
}
