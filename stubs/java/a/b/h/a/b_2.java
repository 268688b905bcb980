// Stand-in for the support library's ActivityCompat, under its shrunk name; hands on to
// support-compat.
package a.b.h.a;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class b_2 {

    public static boolean a(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
