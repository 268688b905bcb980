// Stand-in for the sticker view's corner icon (shrunk name): a Drawable at one corner of the
// current sticker (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom); p is what a touch on
// it does.
package c.f.a.a;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.xiaopo.flying.sticker.StickerIconEvent;

public class a_2 {
    public final Drawable drawable;
    public final int corner;
    public StickerIconEvent p;
    public float x;
    public float y;

    public a_2(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public float radius() {
        return Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()) / 2f;
    }

    public void draw(Canvas canvas) {
        int r = (int) radius();
        drawable.setBounds((int) x - r, (int) y - r, (int) x + r, (int) y + r);
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        return dx * dx + dy * dy <= radius() * radius();
    }
}
