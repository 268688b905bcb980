package ui.handlers;

import android.support.v7.app.AlertController;
import android.view.View;

import ps.jacketsuit.photoeditor.Main2Activity;

/**
 * Builds a rate prompt. As in PermissionActivity.showAlert, i/k are the OK text and listener, and
 * l/n are the cancel pair.
 */
public class RateDialogListener implements View.OnClickListener {
    public final Main2Activity activity;

    public RateDialogListener(Main2Activity main2Activity) {
        this.activity = main2Activity;
    }

    @Override
    public void onClick(View view) {
        a.b.i.a.l.a_2 builder = new a.b.i.a.l.a_2(activity);
        AlertController.a_2 titleParams = builder.a_5;
        titleParams.f = "Go PlayStore";
        titleParams.h = "Are you sure Rate App?";
        android.content.DialogInterface.OnClickListener playStoreOpenListener = new PlayStoreOpenListener(this);
        AlertController.a_2 yesParams = builder.a_5;
        yesParams.i = yesParams.a.getText(17039379);
        AlertController.a_2 noParams = builder.a_5;
        // Only the OK button gets PlayStoreOpenListener, and the cancel listener is null, despite
        // the variable names.
        noParams.k = playStoreOpenListener;
        noParams.l = noParams.a.getText(17039369);
        AlertController.a_2 iconParams = builder.a_5;
        iconParams.n = null;
        iconParams.c = 17301543;
        builder.b();
    }
}
