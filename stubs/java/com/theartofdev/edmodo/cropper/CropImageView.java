// Stand-in for the image cropper's CropImageView: a small working replacement. It shows the
// picture fitted in the view with a crop window that starts over the whole picture. A drag that
// starts near an edge or a corner moves it, one that starts inside moves the window; the window
// stays within the picture and keeps a small minimum size. Guidelines (lines at the thirds of the
// window) follow c_2 (shrunk name of the guidelines enum): ON always, ON_TOUCH while a finger is
// down, OFF never. getCroppedImage() cuts the picture to the window in its own pixels.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    public enum c_2 {
        OFF, ON_TOUCH, ON
    }

    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private c_2 guidelines = c_2.ON_TOUCH;
    /** The crop window, in the picture's pixels. */
    private final RectF window = new RectF();
    private int dragged;
    private float lastX, lastY;

    public CropImageView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        window.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setGuidelines(c_2 guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        Rect cut = new Rect();
        window.round(cut);
        return Bitmap.createBitmap(bitmap, cut.left, cut.top, cut.width(), cut.height());
    }

    /** The view pixels per picture pixel when the picture is fitted in the view. */
    private float scale() {
        return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
    }

    /** Where the picture lies in the view. */
    private RectF imageRect() {
        float scale = scale();
        float left = (getWidth() - bitmap.getWidth() * scale) / 2;
        float top = (getHeight() - bitmap.getHeight() * scale) / 2;
        return new RectF(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
    }

    /** The crop window in view pixels. */
    private RectF windowRect() {
        RectF image = imageRect();
        float scale = scale();
        return new RectF(image.left + window.left * scale, image.top + window.top * scale,
                image.left + window.right * scale, image.top + window.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        RectF image = imageRect();
        RectF frame = windowRect();
        canvas.drawBitmap(bitmap, null, image, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(136, 0, 0, 0));
        canvas.drawRect(image.left, image.top, image.right, frame.top, paint);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (guidelines == c_2.ON || (guidelines == c_2.ON_TOUCH && dragged != 0)) {
            paint.setStrokeWidth(density);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = grab(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != 0) {
                    drag((x - lastX) / scale(), (y - lastY) / scale());
                }
                break;
            default:
                dragged = 0;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Which edges a drag that starts at (x, y) moves: those near it, else the whole window. */
    private int grab(float x, float y) {
        RectF frame = windowRect();
        float reach = 24 * density;
        int edges = 0;
        if (y > frame.top - reach && y < frame.bottom + reach) {
            if (Math.abs(x - frame.left) < reach) {
                edges |= LEFT;
            } else if (Math.abs(x - frame.right) < reach) {
                edges |= RIGHT;
            }
        }
        if (x > frame.left - reach && x < frame.right + reach) {
            if (Math.abs(y - frame.top) < reach) {
                edges |= TOP;
            } else if (Math.abs(y - frame.bottom) < reach) {
                edges |= BOTTOM;
            }
        }
        if (edges == 0 && frame.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /** Moves the grabbed edges, or the window, by (dx, dy) picture pixels. */
    private void drag(float dx, float dy) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (dragged == MOVE) {
            dx = Math.max(-window.left, Math.min(width - window.right, dx));
            dy = Math.max(-window.top, Math.min(height - window.bottom, dy));
            window.offset(dx, dy);
            return;
        }
        float min = 32 * density / scale();
        float minWidth = Math.min(min, width);
        float minHeight = Math.min(min, height);
        if ((dragged & LEFT) != 0) {
            window.left = Math.max(0, Math.min(window.right - minWidth, window.left + dx));
        }
        if ((dragged & RIGHT) != 0) {
            window.right = Math.min(width, Math.max(window.left + minWidth, window.right + dx));
        }
        if ((dragged & TOP) != 0) {
            window.top = Math.max(0, Math.min(window.bottom - minHeight, window.top + dy));
        }
        if ((dragged & BOTTOM) != 0) {
            window.bottom = Math.min(height, Math.max(window.top + minHeight, window.bottom + dy));
        }
    }
}
