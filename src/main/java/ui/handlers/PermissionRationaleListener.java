/*
 * Makes the permission request once the user accepts a rationale alert. Which button was pressed
 * is ignored, and the request reuses the permission and request code stored when
 * PermissionActivity built the alert, so the result matches that call.
 */
package ui.handlers;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

public class PermissionRationaleListener implements DialogInterface.OnClickListener {
    public final PermissionActivity permissionActivity;
    public final String permission;
    public final int requestCode;

    public PermissionRationaleListener(PermissionActivity permissionActivity, String permission, int requestCode) {
        this.permissionActivity = permissionActivity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The activity is passed as the request host, so the result goes to its
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this.permissionActivity, new String[]{this.permission}, this.requestCode);
    }
}
