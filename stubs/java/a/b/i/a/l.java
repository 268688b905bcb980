// Stand-in for the support library's alert dialog and its builder, under their shrunk names.
// The builder's params (AlertController.a_2) are filled by the callers; b() builds a framework
// AlertDialog from them, shows it and returns it.
package a.b.i.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertController;

public class l extends AlertDialog {

    public l(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.a_2 a_5;

        public a_2(Context context) {
            a_5 = new AlertController.a_2(context);
        }

        public l b() {
            AlertController.a_2 params = a_5;
            l dialog = new l(params.a);
            if (params.c != 0) {
                dialog.setIcon(params.c);
            }
            dialog.setTitle(params.f);
            dialog.setMessage(params.h);
            if (params.i != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.i, params.k);
            }
            if (params.l != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.l, params.n);
            }
            dialog.show();
            return dialog;
        }
    }
}
