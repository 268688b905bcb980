// Stand-in for a shrunk support-library class that the ad SDK reaches through: a_7() gives the
// ad SDK's initialiser, b() runs before a native ad's views are registered (nothing to check).
package a.b.i.a;

import com.facebook.ads.internal.gg;

public class C {
    private static final gg INITIALISER = new gg();

    public static gg a_7() {
        return INITIALISER;
    }

    public static void b() {
    }
}
