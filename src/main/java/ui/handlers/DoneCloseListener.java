package ui.handlers;

import android.view.View;

import ps.jacketsuit.photoeditor.DoneActivity;
import ps.jacketsuit.photoeditor.MainActivity;

/**
 * Finishes the main screen, if one is referenced, and then this one, closing both with one tap.
 */
public class DoneCloseListener implements View.OnClickListener {
    public final DoneActivity activity;

    public DoneCloseListener(DoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(activity.animation);
        if (MainActivity.activity != null) {
            MainActivity.activity.finish();
        }
        activity.finish();
    }
}
