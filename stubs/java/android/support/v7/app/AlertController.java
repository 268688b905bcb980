// Stand-in for the support library's AlertController, holding only the dialog params (a_2) that
// the app fills, under their shrunk member names. appcompat-v7's own class has no such members.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    public static class a_2 {
        /** The context the dialog is built in. */
        public final Context a;
        /** The icon's resource id, 0 for none. */
        public int c;
        public CharSequence f;
        public CharSequence h;
        /** The positive button's text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** The negative button's text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        public a_2(Context context) {
            a = context;
        }
    }
}
