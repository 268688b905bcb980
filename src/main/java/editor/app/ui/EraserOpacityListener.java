package editor.app.ui;

import android.widget.SeekBar;

import ps.jacketsuit.photoeditor.MainActivity;

/**
 * The eraser opacity bar: the progress is the alpha of the eraser paint of the DrawView it was
 * bound to.
 */
public class EraserOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity.DrawView drawView;
    public final MainActivity activity;

    public EraserOpacityListener(MainActivity.DrawView drawView, MainActivity activity) {
        this.drawView = drawView;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        drawView.eraserPaint.setAlpha(progress);
        drawView.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
