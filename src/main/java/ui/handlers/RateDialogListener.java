/*
 * Builds the rate-app dialog on the main screen: fixed title and message, system yes and no
 * labels, an alert icon, and PlayStoreOpenListener on the yes button.
 */
package ui.handlers;

import android.support.v7.app.AlertController;
import android.view.View;

import ps.jacketsuit.photoeditor.Main2Activity;

public class RateDialogListener implements View.OnClickListener {
    public final Main2Activity activity;

    public RateDialogListener(Main2Activity main2Activity) {
        this.activity = main2Activity;
    }

    @Override
    public void onClick(View view) {
        a.b.i.a.l.a_2 builder = new a.b.i.a.l.a_2(activity);
        AlertController.a_2 params = builder.a_5;
        params.f = "Go PlayStore";
        params.h = "Are you sure Rate App?";
        params.i = params.a.getText(android.R.string.yes);
        params.k = new PlayStoreOpenListener(this);
        params.l = params.a.getText(android.R.string.no);
        // No is given no listener, so it only closes the dialog.
        params.n = null;
        params.c = android.R.drawable.ic_dialog_alert;
        // The value b() returns is not kept, unlike in PermissionActivity.showAlert, so this
        // dialog is not dismissed in onStop.
        builder.b();
    }
}
