/*
 * Hands a click on the main screen's action view to Main2Activity.requestCropImage.
 */
package ui.handlers;

import android.view.View;

import ps.jacketsuit.photoeditor.Main2Activity;

public class MainActionListener implements View.OnClickListener {
    public final Main2Activity activity;

    public MainActionListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Main2Activity.requestCropImage(activity);
    }
}
