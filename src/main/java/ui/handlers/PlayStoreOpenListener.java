package ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens this app's own store page through a market: URI built from the package name at run time.
 */
public class PlayStoreOpenListener implements DialogInterface.OnClickListener {
    public final RateDialogListener listener;

    public PlayStoreOpenListener(RateDialogListener rateDialogListener) {
        this.listener = rateDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + listener.activity.getPackageName()));
        try {
            listener.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app is installed to open the page.
            Toast.makeText(listener.activity, "No app found to open the store page", Toast.LENGTH_SHORT).show();
        }
    }
}
