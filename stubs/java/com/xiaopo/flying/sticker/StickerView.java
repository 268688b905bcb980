// Stand-in for the sticker view library's StickerView: a small working replacement. It draws its
// stickers over its children. a(sticker) adds one at the middle and makes it current; a(true)
// locks the view (no border, no icons, touches fall through), a(false) unlocks it. Unlocked, a
// drag on a sticker moves it, a touch on a corner icon of the current sticker runs its event,
// and a touch on no sticker falls through to the views below.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import c.f.a.a.a_2;
import c.f.a.a.c_2;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public final List<c_2> stickers = new ArrayList<>();
    public final List<a_2> icons = new ArrayList<>();
    public c_2 currentSticker;
    public boolean locked;

    private final Paint borderPaint = new Paint();
    private final Matrix downMatrix = new Matrix();
    private a_2 activeIcon;
    private boolean dragging;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(2f);
    }

    public void setIcons(List<a_2> newIcons) {
        icons.clear();
        icons.addAll(newIcons);
        invalidate();
    }

    public StickerView a(c_2 sticker) {
        // New stickers are only centred here, with no scaling, while the library's view also
        // scales each new sticker to half of what fits the view.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        return this;
    }

    public StickerView a(boolean lock) {
        locked = lock;
        invalidate();
        return this;
    }

    public void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        if (currentSticker != null) {
            float[] center = currentSticker.center();
            currentSticker.matrix.postScale(-1, 1, center[0], center[1]);
            invalidate();
        }
    }

    /**
     * Scales only, not rotating as the library's zoom icon does: the down matrix is scaled about
     * the sticker's centre by the touch's distance from it now over that at the down, so a down 50
     * px from the centre dragged to 100 px doubles the sticker.
     */
    public void zoomCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        currentSticker.matrix.set(downMatrix);
        float[] center = currentSticker.center();
        float start = (float) Math.hypot(downX - center[0], downY - center[1]);
        float now = (float) Math.hypot(event.getX() - center[0], event.getY() - center[1]);
        if (start > 0) {
            currentSticker.matrix.postScale(now / start, now / start, center[0], center[1]);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (c_2 sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.corners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        placeIcons(c);
        for (a_2 icon : icons) {
            icon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = iconAt(x, y);
                dragging = false;
                if (activeIcon == null) {
                    currentSticker = stickerAt(x, y);
                    if (currentSticker == null) {
                        invalidate();
                        return false;
                    }
                    dragging = true;
                }
                downX = lastX = x;
                downY = lastY = y;
                downMatrix.set(currentSticker.matrix);
                if (activeIcon != null && activeIcon.p != null) {
                    activeIcon.p.onActionDown(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null && activeIcon.p != null) {
                    activeIcon.p.onActionMove(this, event);
                } else if (dragging && currentSticker != null) {
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && activeIcon.p != null) {
                    activeIcon.p.onActionUp(this, event);
                }
                activeIcon = null;
                dragging = false;
                return true;
            // Second-finger events are ignored here, while the library's view pinches to zoom and
            // rotate the current sticker.
            default:
                return true;
        }
    }

    private a_2 iconAt(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        placeIcons(currentSticker.corners());
        for (a_2 icon : icons) {
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /** Puts each icon on its corner of the current sticker. */
    private void placeIcons(float[] corners) {
        for (a_2 icon : icons) {
            icon.x = corners[icon.corner * 2];
            icon.y = corners[icon.corner * 2 + 1];
        }
    }

    private c_2 stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
