// Stand-in for the ad SDK's internal initialiser, under its shrunk name: a(context) initialises
// the SDK, which here only records that it ran.
package com.facebook.ads.internal;

import android.content.Context;

public class ed {
    public static boolean initialized;

    public void a(Context context) {
        initialized = true;
    }
}
