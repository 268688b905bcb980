/*
 * Handles a cancel-style button on an album dialog: it plays the shared tap animation and closes
 * the dialog, with no other effect on the activity.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;

import ps.jacketsuit.photoeditor.AlbumeActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AlbumeActivity activity;

    public DialogDismissListener(AlbumeActivity albumeActivity, Dialog dialog) {
        this.activity = albumeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        dialog.dismiss();
    }
}
