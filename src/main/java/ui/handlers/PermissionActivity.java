/*
 * Base activity for asking one runtime permission at a time. requestPermission either asks the
 * system at once or first shows a rationale alert whose OK button makes the request. The result
 * comes back through the standard onRequestPermissionsResult with the given request code. The
 * alert built by showAlert is kept so onStop can dismiss it.
 */
package ui.handlers;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertController;

import ps.jacketsuit.photoeditor.R;

public class PermissionActivity extends a.b.i.a.m {
    public a.b.i.a.l alertDialog;

    /**
     * Copies title, message, button labels and listeners into the builder's fields; a null
     * listener gives a button with no extra action. The dialog from b() is stored in alertDialog,
     * replacing any earlier one.
     */
    public void showAlert(String title, String message, DialogInterface.OnClickListener okListener, String okLabel, DialogInterface.OnClickListener cancelListener, String cancelLabel) {
        a.b.i.a.l.a_2 builder = new a.b.i.a.l.a_2(this);
        AlertController.a_2 params = builder.a_5;
        params.f = title;
        params.h = message;
        params.i = okLabel;
        params.k = okListener;
        params.l = cancelLabel;
        params.n = cancelListener;
        this.alertDialog = builder.b();
    }

    public void requestPermission(String permission, String rationale, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // Cancel gets no listener, so declining the rationale makes no request at all.
            showAlert(getString(R.string.permission_title_rationale), rationale, new PermissionRationaleListener(this, permission, requestCode), getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a dialog that is still showing is dismissed, so the stored alert does not stay open
        // once the activity is stopped.
        if (this.alertDialog != null && this.alertDialog.isShowing()) {
            this.alertDialog.dismiss();
        }
    }
}
