package editor.app.ui;

import android.widget.SeekBar;

import ps.jacketsuit.photoeditor.MainActivity;

/**
 * The eraser size bar: the progress is the brush radius of the DrawView it was bound to.
 */
public class EraserSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity.DrawView drawView;
    public final MainActivity activity;

    public EraserSizeListener(MainActivity.DrawView drawView, MainActivity activity) {
        this.drawView = drawView;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        drawView.brushRadius = progress;
        drawView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
