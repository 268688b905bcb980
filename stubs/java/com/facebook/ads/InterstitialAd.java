// Stand-in for the ad SDK's InterstitialAd (Audience Network); ad services are not rebuilt.
// a_5.b() loads with no network and calls the listener held in a_5.a_5.e on the main looper;
// a() shows it, which shows nothing here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public final Loader a_5 = new Loader();
    public boolean shown;

    public InterstitialAd(Context context, String placementId) {
    }

    public void a() {
        shown = true;
    }

    public class Loader {
        public final State a_5 = new State();

        public void b() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (a_5.e != null) {
                    a_5.e.a(InterstitialAd.this);
                }
            });
        }
    }

    public static class State {
        public InterstitialAdListener e;
    }
}
