/*
 * Handles the confirm button of an album dialog: it plays the shared tap animation, closes the
 * dialog and then calls AlbumeActivity.onDialogConfirmed.
 */
package ui.handlers;

import android.app.Dialog;
import android.view.View;

import ps.jacketsuit.photoeditor.AlbumeActivity;

public class DialogConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AlbumeActivity activity;

    public DialogConfirmListener(AlbumeActivity albumeActivity, Dialog dialog) {
        this.activity = albumeActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        // The dialog is dismissed before the confirm action runs, so that action starts with the
        // dialog already gone.
        dialog.dismiss();
        AlbumeActivity.onDialogConfirmed(activity);
    }
}
