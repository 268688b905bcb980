/*
 * Turns raw touch events into two-finger scale callbacks for a single listener. Focus and span are
 * kept in public fields that the listener reads during its callback. onTouchEvent decides from the
 * action and pointer count whether to start, step or end a gesture. setCurrent measures pointers 0
 * and 1, and keepCurrent makes that measurement the baseline for the next step.
 */
package editor.app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks a two-finger gesture for the listener. A second finger down starts it; while it is in
 * progress each MOVE sets the current focus and span and calls onScale. The listener computes
 * currentSpan, previousSpan and scaleFactor lazily; they are -1 until it does. The current values
 * become the previous ones only when onScale returns true.
 */
public class ScaleGestureDetector {

    /**
     * The default accepts every start and never consumes a step, so the previous span stays at the
     * position where the gesture began.
     */
    public static class SimpleOnScaleGestureListener {
        public boolean onScaleBegin(View view, ScaleGestureDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleGestureDetector detector) {
            return false;
        }
    }

    public boolean inProgress;
    public float focusX;
    public float focusY;
    public Vector2D currentSpanVector = new Vector2D();
    public float currentSpanX;
    public float currentSpanY;
    public float previousSpanX;
    public float previousSpanY;
    public float currentSpan = -1f;
    public float previousSpan = -1f;
    public float scaleFactor = -1f;

    private final SimpleOnScaleGestureListener listener;

    public ScaleGestureDetector(SimpleOnScaleGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger down starts a gesture; a third finger during one is
                // ignored. Current and previous are made equal here, so the first onScale compares
                // against the starting position.
                if (!inProgress && event.getPointerCount() == 2) {
                    setCurrent(event);
                    keepCurrent();
                    inProgress = listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Three or more fingers still count, but only pointers 0 and 1 are measured.
                if (inProgress && event.getPointerCount() >= 2) {
                    setCurrent(event);
                    if (listener.onScale(view, this)) {
                        keepCurrent();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The count still includes the finger being lifted: going from 2 fingers to 1 ends
                // the gesture, while going from 3 to 2 keeps it.
                if (event.getPointerCount() - 1 < 2) {
                    inProgress = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        return true;
    }

    private void setCurrent(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);
        focusX = (x0 + x1) / 2f;
        focusY = (y0 + y1) / 2f;
        // The span runs from finger 0 to finger 1. For example, fingers at (100,200) and (160,280)
        // give a focus of (130,240) and a span of (60,80).
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpanX = currentSpanVector.x;
        currentSpanY = currentSpanVector.y;
        // -1 marks the lazy values as not yet computed for this event.
        currentSpan = -1f;
        previousSpan = -1f;
        scaleFactor = -1f;
    }

    private void keepCurrent() {
        previousSpanX = currentSpanX;
        previousSpanY = currentSpanY;
        // Copies currentSpan as the listener left it. It is -1 unless computed during the
        // callback, and always -1 right after a gesture starts, because keepCurrent runs there
        // before onScaleBegin.
        previousSpan = currentSpan;
    }
}
