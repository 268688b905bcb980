// Stand-in for the mobile ads SDK's banner AdView, under its shrunk name; ad services are not
// rebuilt: a load shows nothing.
package c.d.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout {
    public d_2 adSize;
    public String adUnitId;

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(d_2 size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void a(c_2 request) {
    }
}
