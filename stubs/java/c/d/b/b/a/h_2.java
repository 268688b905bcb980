// Stand-in for the mobile ads SDK's InterstitialAd, under its shrunk name; ad services are not
// rebuilt. a_5.a(request) loads on the main looper and always succeeds; a_5.b() shows the loaded
// ad, which closes at once, so the listener's a() runs on the main looper.
package c.d.b.b.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class h_2 {
    public final Loader a_5 = new Loader();
    public String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public h_2(Context context) {
    }

    public void a(String unitId) {
        adUnitId = unitId;
    }

    public void a(a_2 adListener) {
        listener = adListener;
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    public class Loader {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public void a(Bundle request) {
            handler.post(() -> loaded = true);
        }

        public void b() {
            if (!loaded) {
                return;
            }
            loaded = false;
            handler.post(() -> {
                if (listener != null) {
                    listener.a();
                }
            });
        }
    }
}
