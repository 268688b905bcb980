package editor.app.ui;

import android.content.DialogInterface;

import ps.jacketsuit.photoeditor.MainActivity;

/**
 * The "Yes" of the editor's Exit dialog: closes the editor.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
