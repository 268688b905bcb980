/*
 * Picks the next screen when a() is called: if the activity's showAdAfterCrop flag is set it
 * clears the flag and opens MainActivity, otherwise it opens AlbumeActivity.
 */
package ui.handlers;

import android.content.Intent;

import ps.jacketsuit.photoeditor.AlbumeActivity;
import ps.jacketsuit.photoeditor.Main2Activity;
import ps.jacketsuit.photoeditor.MainActivity;

public class MainAdClosedListener extends c.d.b.b.a.a_2 {
    public final Main2Activity activity;

    public MainAdClosedListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Intent intent;
        if (activity.showAdAfterCrop) {
            // Clearing the flag makes it one-shot: after one trip to MainActivity, later calls
            // open the album until the flag is set again.
            activity.showAdAfterCrop = false;
            intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            return;
        }
        intent = new Intent(activity, AlbumeActivity.class);
        activity.startActivity(intent);
    }
}
